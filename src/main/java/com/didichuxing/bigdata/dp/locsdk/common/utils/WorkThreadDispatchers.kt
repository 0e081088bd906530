/*
 * Lazily provides two named dispatchers, "Log" and "Ordinary", each fetched from or created in
 * DispatcherRegistry on first use and given an exception handler that writes exceptions through
 * LogHelper.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import kotlin.concurrent.withLock

private val logWorkThreadDispatcherDelegate = lazy {
    // Lookup and creation happen under one write-lock hold, making them a single step for other
    // holders of this lock.
    DispatcherRegistry.lock.writeLock().withLock {
        (DispatcherRegistry.get("Log") as? DLocationThreadDispatcher)
            ?: DispatcherRegistry.createDispatcher("Log") as DLocationThreadDispatcher
    }.apply {
        // The handler is set even when an existing dispatcher was found rather than created.
        setExceptionHandler { _, e -> LogHelper.writeException(e) }
    }
}

/**
 * 名为"Log"的线程调度器，首次使用时获取或创建，并设置异常处理
 */
val logWorkThreadDispatcher: IThreadDispatcher by logWorkThreadDispatcherDelegate

private val ordinaryWorkThreadDispatcherDelegate = lazy {
    DispatcherRegistry.lock.writeLock().withLock {
        (DispatcherRegistry.get("Ordinary") as? DLocationThreadDispatcher)
            ?: DispatcherRegistry.createDispatcher("Ordinary") as DLocationThreadDispatcher
    }.apply {
        setExceptionHandler { _, e -> LogHelper.writeException(e) }
    }
}

/**
 * 名为"Ordinary"的线程调度器，首次使用时获取或创建，并设置异常处理
 */
val ordinaryWorkThreadDispatcher: IThreadDispatcher by ordinaryWorkThreadDispatcherDelegate
