@file:JvmName("Waits")

package com.peltelin.driver.test

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper's tasks until [done] holds or [timeoutMs] has passed; tells whether [done] holds. */
@JvmOverloads
fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        if (System.currentTimeMillis() >= end) return false
        Thread.sleep(10)
    }
}
