package com.didi.sdk.tools.utils

import android.os.Looper

/**
 * Runs code on the main thread: at once when already there, else posted.
 */
object UiThreadUtils {
    @JvmStatic
    fun runOnUiThread(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else TaskExecutor.post(task)
    }
}
