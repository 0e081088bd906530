/*
 * Tests the tracking library's helpers one at a time: driver session loading and saved
 * preferences, the string codec, gateway configuration, the time-stamped cache, the bounded queue,
 * the debug toast and the shared executor. Tracker is a fixed ITrackerContext whose driver id and
 * app source vary per test. Sample is a bare TimeStampedModel that carries only a timestamp.
 */
package com.didichuxing.tracklib

import android.content.Context
import android.content.pm.ApplicationInfo
import com.didichuxing.tracklib.dss.BoundedQueue
import com.didichuxing.tracklib.dss.CacheCollection
import com.didichuxing.tracklib.dss.DriverSession
import com.didichuxing.tracklib.dss.GatewayConfig
import com.didichuxing.tracklib.fortyfivehteiibf.DebugToast
import com.didichuxing.tracklib.fortyfivehteiibf.ExecutorHolder
import com.didichuxing.tracklib.model.TimeStampedModel
import com.kuaidadi.dss.codec.StringCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TrackerTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    /**
     * Everything except the driver id and app source returns a constant.
     */
    private class Tracker(val id: String, val source: AppSource?) : ITrackerContext {
        override fun getToken() = "t"
        override fun getDriverId() = id
        override fun getBizType() = 259
        override fun getDataSourceType() = 1
        override fun getCountry() = Country { "CN" }
        override fun getGPSCoordinate() = GPSCoordinate { "wgs84" }
        override fun getAppSource() = source
        override fun getAppKey() = "key"
        override fun getAppSecret() = "secret"
    }

    private class Sample(private val t: Long) : TimeStampedModel {
        override fun getTimeStamp() = t
    }

    @Test
    fun driverSessionPrefixAndSavedValues() {
        // With the DIDI_HITCHHIKING source the qualified id gains a C prefix, so 7 becomes C7.
        // With a null source it stays the bare id, as 8 shows below.
        val session = DriverSession().apply { load(Tracker("7", AppSource.DIDI_HITCHHIKING)) }
        assertEquals("C7", session.qualifiedDriverId)
        // The country check compares against saved preferences, so it is false before saveToPrefs
        // and true after it.
        assertFalse(session.isCountrySame(ctx))
        session.saveToPrefs(ctx)
        assertTrue(session.isCountrySame(ctx))
        assertTrue(session.isCoordinateSame(ctx))
        assertEquals("8", DriverSession().apply { load(Tracker("8", null)) }.qualifiedDriverId)
    }

    @Test
    fun codecRoundTripAndGarbage() {
        assertEquals("中国 CN", StringCodec.decode(StringCodec.encode("中国 CN")))
        // Malformed input and null both decode to null rather than throwing.
        assertNull(StringCodec.decode("%%%not base64%%%"))
        assertNull(StringCodec.decode(null))
    }

    @Test
    fun gatewayConfig() {
        GatewayConfig.configure(Tracker("1", null))
        assertEquals("key", GatewayConfig.getAppKey())
        val headers = hashMapOf("h" to "v")
        // The stored headers are a copy: changing the map afterwards leaves "v". An empty KOP URL
        // makes getGatewayUrl return SAFETY_GATEWAY_URL.
        GatewayConfig.configure(object : IEnvContext {
            override fun getUrlKop() = ""
            override fun getKopHeaders() = headers
        })
        headers["h"] = "changed"
        assertEquals(GatewayConfig.SAFETY_GATEWAY_URL, GatewayConfig.getGatewayUrl())
        assertEquals("v", GatewayConfig.getKopHeaders()["h"])
    }

    @Test
    fun cacheCollectionFiltersAndTrims() {
        // Capacity 3 and a 1000 ms minimum gap. 5600 is dropped because it is 600 ms after 5000,
        // and the second 6000 because it is 0 ms after the first. That leaves 5000, 6000, 7000 and
        // 8000, and trimming to three removes 5000.
        val cache = CacheCollection<Sample>(3, false).apply { setMinInterval(1000) }
        listOf(5000L, 5600L, 6000L, 6000L, 7000L, 8000L).forEach { cache.add(Sample(it)) }
        assertEquals(listOf(6000L, 7000L, 8000L), cache.all.map { it.timeStamp })
        // The start bound is included and the end bound excluded, so 8000 is left out.
        assertEquals(listOf(6000L, 7000L), cache.getBetween(6000, 8000).map { it.timeStamp })
        assertEquals(listOf(8000L), cache.getLatest(1).map { it.timeStamp })
        assertTrue(cache.isOlderThan(1000))
    }

    @Test
    fun boundedQueueEvictsOldest() {
        val evicted = ArrayList<Int>()
        // With capacity 2, adding 3 evicts the oldest element, 1, through the callback. drainAll
        // returns the rest in order and empties the queue.
        val queue = BoundedQueue<Int>(2) { evicted.add(it) }
        (1..3).forEach { queue.add(it) }
        assertEquals(listOf(1), evicted)
        assertEquals(listOf(2, 3), queue.drainAll())
        assertEquals(0, queue.size())
    }

    @Test
    fun debugToastOnlyWhenDebuggableAndNotLite() {
        // The debuggable flag must be set before checkDebuggable reads it. Even then the lite flag
        // suppresses the first toast, so only "shown" appears.
        ctx.applicationInfo.flags = ctx.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        DebugToast.checkDebuggable(ctx)
        DebugToast.showToast(true, "lite")
        assertEquals(0, ShadowToast.shownToastCount())
        DebugToast.showToast(false, "shown")
        assertEquals("shown", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun executorRunsInOrderOnOneThread() {
        val done = CountDownLatch(3)
        val seen = java.util.Collections.synchronizedList(ArrayList<Pair<Int, Thread>>())
        (1..3).forEach { i -> ExecutorHolder.getExecutor().execute { seen.add(i to Thread.currentThread()); done.countDown() } }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(1, 2, 3), seen.map { it.first })
        assertEquals(1, seen.map { it.second }.toSet().size)
    }
}
