/*
 * Checks that an idle worker runs its task once, either when the main looper goes idle or after a
 * backup delay. The counter shows how many times the task ran.
 */
package com.didi.sdk.foundation.push.didi.util

import android.os.Handler
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IdleWorkerTest {

    private var runs = 0
    private val worker = IdleWorker(object : IdleWorker.Task {
        override fun execute() {
            runs++
        }
    })

    @Test
    fun theTaskRunsOnceWhenTheLooperIsIdle() {
        worker.start()
        // A second start does not add a second run.
        worker.start()
        // the main looper runs a message, then is idle
        Handler(Looper.getMainLooper()).post {}
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, runs)
        // Six more seconds bring no second run: the backup does not fire after the idle run
        // happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(1, runs)
    }

    @Test
    fun theTaskRunsOnceAfterTheBackupDelayWhenNeverIdle() {
        // what the app's start left on the main looper runs first
        shadowOf(Looper.getMainLooper()).idle()
        worker.start()
        worker.start()
        // No run after 4 s but one run by 10 s, so the backup delay lies between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(0, runs)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(1, runs)
    }
}
