package com.didi.sdk.tools.utils

import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory key-value store for objects shared across screens while the app runs.
 */
class KvStore private constructor() {
    private val map = ConcurrentHashMap<String, Any>()

    fun get(key: String): Any? = map[key]

    /** A null value removes the key. */
    fun put(key: String, value: Any?) {
        if (value == null) map.remove(key) else map[key] = value
    }

    companion object {
        private val INSTANCE = KvStore()

        @JvmStatic
        fun instance(): KvStore = INSTANCE
    }
}
