/*
 * Each instance starts its own thread when constructed and runs posted tasks one at a time, in
 * post order.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.os.Handler
import android.os.HandlerThread

/**
 * 运行在一个具名 HandlerThread 上的调度器；任务抛出的异常交给异常处理器
 */
class DLocationThreadDispatcher(val name: String) : IThreadDispatcher {
    private val thread = HandlerThread(name).apply { start() }
    private val handler = Handler(thread.looper)

    /**
     * Volatile, so a handler set from another thread is seen by running tasks.
     */
    @Volatile
    private var exceptionHandler: Thread.UncaughtExceptionHandler? = null

    fun setExceptionHandler(handler: Thread.UncaughtExceptionHandler) {
        exceptionHandler = handler
    }

    override fun post(runnable: Runnable) {
        handler.post {
            try {
                runnable.run()
            } catch (e: Throwable) {
                // With no handler set, the throwable is rethrown on the dispatcher thread.
                exceptionHandler?.uncaughtException(Thread.currentThread(), e) ?: throw e
            }
        }
    }
}
