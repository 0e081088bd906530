/*
 * Checks three FLP reporting helpers. The work dispatcher survives a throwing task,
 * AlgoReceiveReporter counts fixes and resets its window, and MemoryCollector's collect and upload
 * times follow location time and order state.
 */
package com.didi.flp.v2.fortyfivexztxtrjyl

import com.didi.flp.v2.FlpContext
import com.didi.flp.v3.flpWorkThreadDispatcher
import com.didi.vdr.entity.DidiVDRLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FlpReportersTest {
    @Test
    fun flpWorkerSurvivesTaskException() {
        val latch = CountDownLatch(1)
        var name = ""
        flpWorkThreadDispatcher.post(Runnable { throw IllegalStateException("boom") })
        // The task after the throwing one must still run, on a thread named FLP_V3. The latch also
        // makes its write to name visible to the test thread.
        flpWorkThreadDispatcher.post(Runnable { name = Thread.currentThread().name; latch.countDown() })
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        assertEquals("FLP_V3", name)
        assertTrue(SampleUtils.isSampled(1000))
        assertTrue(!SampleUtils.isSampled(0))
    }

    private fun loc(ts: Long) = DidiVDRLocation().apply { this.ts = ts }

    @Test
    fun algoDelaysAreCountedAndWindowResets() {
        // The reporter is shared state, so both resets clear whatever other tests left.
        AlgoReceiveReporter.resetTimes(); AlgoReceiveReporter.resetCounts()
        AlgoReceiveReporter.onLocation(loc(1_000))
        AlgoReceiveReporter.onLocation(loc(2_000))
        AlgoReceiveReporter.onLocation(loc(4_000))
        assertEquals(3, AlgoReceiveReporter.locTotalCount)
        assertEquals(mapOf(2_000L to 2_000L), AlgoReceiveReporter.delayInfo)
        // A fix 15 minutes after the first one (901,000 ms) ends the window: the count drops to 0
        // and lastOmegaUploadTime takes that fix's time.
        AlgoReceiveReporter.onLocation(loc(1_000 + 15 * 60_000))
        assertEquals(0, AlgoReceiveReporter.locTotalCount)
        assertEquals(1_000L + 15 * 60_000, AlgoReceiveReporter.lastOmegaUploadTime)
    }

    @Test
    fun memorySamplingWindowFollowsOrderState() {
        // FlpContext is global, so the test sets an order id and state 4 up front and clears the
        // order id at the end.
        FlpContext.orderId = "o-9"; FlpContext.driverState = 4
        MemoryCollector.lastCollectTime = 0; MemoryCollector.lastUploadTime = 0
        MemoryCollector.sampleTimeMs = 10_000; MemoryCollector.maxCollectTimeMs = 180_000; MemoryCollector.collectStartDelayMs = 60_000
        MemoryCollector.onLocationTime(100_000)
        assertEquals(100_000L, MemoryCollector.lastCollectTime)
        // Upload time is still 0 at 30 s after the first collect and is set at 70 s, beyond the 60
        // s collectStartDelayMs.
        MemoryCollector.onLocationTime(130_000)
        assertEquals(0L, MemoryCollector.lastUploadTime)
        MemoryCollector.onLocationTime(170_000)
        assertEquals(170_000L, MemoryCollector.lastUploadTime)
        // Changing driverState to 1 makes the next fix reset lastCollectTime to 0.
        FlpContext.driverState = 1
        MemoryCollector.onLocationTime(180_000)
        assertEquals(0L, MemoryCollector.lastCollectTime)
        FlpContext.orderId = ""
    }
}
