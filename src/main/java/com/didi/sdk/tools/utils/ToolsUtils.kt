package com.didi.sdk.tools.utils

import android.util.Log

/**
 * Main-thread posting and plain reporting to the log.
 */
object ToolsUtils {
    private const val TAG = "ToolsUtils"

    /** Runs the task on the main thread, later (never inline). */
    @JvmStatic
    fun post(task: () -> Unit) {
        TaskExecutor.post(Runnable { task() })
    }

    @JvmStatic
    fun report(tag: String?, value: Any?) {
        Log.i(TAG, "$tag: $value")
    }
}
