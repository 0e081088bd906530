/*
 * Lazily builds a main-looper Handler and adds helpers that either post a receiver lambda to an
 * IThreadDispatcher or run it inline.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.os.Handler
import android.os.Looper

private val mainThreadDelegate = lazy { Handler(Looper.getMainLooper()) }

/**
 * 主线程的handler对象
 */
val mainThread: Handler by mainThreadDelegate

/**
 * 向[IThreadDispatcher]投递一个任务的快捷方式
 */
inline fun IThreadDispatcher.runDsl(crossinline block: IThreadDispatcher.() -> Unit) {
    // The block is wrapped in a Runnable, so it runs later on the dispatcher, not in the caller.
    post(Runnable { block() })
}

/**
 * 在调度器上直接执行block，并返回调度器本身
 */
inline fun IThreadDispatcher.dsl(block: IThreadDispatcher.() -> Unit): IThreadDispatcher {
    block()
    return this
}
