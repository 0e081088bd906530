package com.didichuxing.bigdata.dp.locsdk.common.utils

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import kotlin.concurrent.withLock

/**
 * 正常工作需要放在单独HandlerThread的dispatcher （子线程）
 */
val ordinaryWorkThreadDispatcher: IThreadDispatcher by lazy {
    with(DLocationThreadDispatcherManager) {
        // The lookup and the create run under one write lock, so two threads cannot both miss and
        // create separate "Ordinary" dispatchers.
        rwLock().writeLock().withLock {
            this.getDispatcher("Ordinary") as? DLocationThreadDispatcher
                    ?: this.createDispatcher("Ordinary") as DLocationThreadDispatcher
        }
    }.apply {
        // Uncaught exceptions from this dispatcher are logged through LogHelper.
        setUncaughtHandler { _, e ->
            LogHelper.logException(e)
        }
    }
}


/**
 * 打印日志需要放在单独HandlerThread的dispatcher （子线程）
 */
val logWorkThreadDispatcher: IThreadDispatcher by lazy {
    with(DLocationThreadDispatcherManager) {
        // The same locked lookup keeps a single shared "Log" dispatcher.
        rwLock().writeLock().withLock {
            this.getDispatcher("Log") as? DLocationThreadDispatcher
                    ?: this.createDispatcher("Log") as DLocationThreadDispatcher
        }
    }.apply {
        setUncaughtHandler { _, e ->
            LogHelper.logException(e)
        }
    }
}
