package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.os.Handler
import android.os.Looper

val mainThread: Handler by lazy {
    Handler(Looper.getMainLooper())
}

inline fun IThreadDispatcher.dsl(block: IThreadDispatcher.() -> Unit): IThreadDispatcher {
    this.block()
    return this
}

inline fun IThreadDispatcher.runDsl(crossinline block: IThreadDispatcher.() -> Unit) {
    // Unlike dsl, the block runs later on the dispatcher's thread, not the caller's.
    this.post(Runnable {
        this.block()
    })
}
