package com.didi.sdk.tools.utils

/**
 * Guards against repeated taps: isFastClick() is true when the last accepted click was less than
 * the interval ago.
 */
object ClickGuard {
    const val INTERVAL_MS = 500L
    private var lastClick = 0L

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun isFastClick(intervalMs: Long = INTERVAL_MS): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClick < intervalMs) return true
        lastClick = now
        return false
    }
}

object FastClickUtil {
    @JvmStatic
    fun isFastClick(): Boolean = ClickGuard.isFastClick()
}
