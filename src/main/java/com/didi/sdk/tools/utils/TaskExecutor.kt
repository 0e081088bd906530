package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Runs tasks on a background pool, or posts them to the main thread.
 */
object TaskExecutor {
    /** Shortest interval adjustInterval lets through, in milliseconds. */
    const val MIN_INTERVAL = 60_000L

    private val mainHandler = Handler(Looper.getMainLooper())
    private val pool: ScheduledExecutorService = Executors.newScheduledThreadPool(4)

    @JvmStatic
    fun execute(task: Runnable) {
        pool.execute(task)
    }

    @JvmStatic
    fun schedule(task: Runnable, initialDelay: Long, period: Long): ScheduledFuture<*> =
        pool.scheduleAtFixedRate(task, initialDelay, period, TimeUnit.MILLISECONDS)

    @JvmStatic
    fun post(task: Runnable) {
        mainHandler.post(task)
    }

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(task, delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(task: Runnable) {
        mainHandler.removeCallbacks(task)
    }

    @JvmStatic
    fun remove(task: Runnable) = removeCallbacks(task)

    /** An interval below MIN_INTERVAL is raised to it. */
    @JvmStatic
    fun adjustInterval(interval: Long): Long = if (interval < MIN_INTERVAL) MIN_INTERVAL else interval
}
