/*
 * Keeps one self-rescheduling check on the main looper. Every 60 seconds it restarts online push
 * if the connection is down, then queues itself again.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.didi.sdk.foundation.push.didi.DiPushCenter

/**
 * 司机侧长连接监控：定时检查长连接，断开时重新连接
 */
class PushStateMonitor {

    companion object {
        private const val CHECK_INTERVAL_MS = 60_000L

        private val handler = Handler(Looper.getMainLooper())

        private var task: Runnable? = null

        @JvmStatic
        fun startMonitor(context: Context) {
            // Cancelling first keeps a repeated start from running two chains; the first check
            // comes one interval later, not immediately.
            stopMonitor(context)
            val newTask = object : Runnable {
                override fun run() {
                    if (!DiPushCenter.isConnected()) DiPushCenter.startPushOnline()
                    handler.postDelayed(this, CHECK_INTERVAL_MS)
                }
            }
            task = newTask
            handler.postDelayed(newTask, CHECK_INTERVAL_MS)
        }

        @JvmStatic
        fun stopMonitor(context: Context) {
            task?.let { handler.removeCallbacks(it) }
            task = null
        }
    }
}
