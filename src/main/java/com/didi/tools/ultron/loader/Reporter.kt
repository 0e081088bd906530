package com.didi.tools.ultron.loader

/**
 * 按 key 上报信息的回调
 */
interface Reporter {
    /**
     * Both arguments are non-null Kotlin types, but info may be an empty map.
     */
    fun report(key: String, info: Map<String, Any>)
}
