/*
 * Name-keyed map of dispatchers in a plain HashMap, with a public lock for callers.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * 按名字登记的调度器；查找与创建由调用方在写锁内完成
 */
object DispatcherRegistry {
    val lock = ReentrantReadWriteLock()
    private val dispatchers = HashMap<String, IThreadDispatcher>()

    fun get(name: String): IThreadDispatcher? = dispatchers[name]

    /**
     * Replaces any dispatcher already stored under the same name.
     */
    fun createDispatcher(name: String): IThreadDispatcher =
        DLocationThreadDispatcher(name).also { dispatchers[name] = it }
}
