package com.didi.sdk.foundation.push.didi.util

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
        worker.start()
        worker.queueIdle() // what the main looper calls once it is idle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(1, runs)
    }

    @Test
    fun theTaskRunsOnceAfterTheBackupDelayWhenNeverIdle() {
        worker.start()
        worker.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(0, runs)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(1, runs)
    }
}
