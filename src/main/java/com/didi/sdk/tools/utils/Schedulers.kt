package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Background and main-thread scheduling: one shared instance, with static shortcuts.
 */
class Schedulers private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    /** Runs the task on the main thread after delayMillis; a second schedule of it replaces the first. */
    fun schedule(task: Runnable, delayMillis: Long) {
        handler.removeCallbacks(task)
        handler.postDelayed(task, delayMillis)
    }

    fun cancel(task: Runnable) {
        handler.removeCallbacks(task)
    }

    companion object {
        @JvmStatic
        val instance = Schedulers()

        private val background: ExecutorService = Executors.newCachedThreadPool()

        /** Returns the task's future, or null when it could not be queued. */
        @JvmStatic
        fun submit(block: () -> Unit): Future<*>? =
            try {
                background.submit(block)
            } catch (e: Exception) {
                null
            }

        @JvmStatic
        fun execute(block: () -> Unit) {
            submit(block)
        }

        @JvmStatic
        fun runInBackground(block: () -> Unit) {
            submit(block)
        }

        @JvmStatic
        fun runInBgThread(block: () -> Unit) {
            submit(block)
        }

        /** Runs at once when called on the main thread, else posts to it. */
        @JvmStatic
        fun runOnMainThread(block: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) block() else instance.handler.post(block)
        }
    }
}
