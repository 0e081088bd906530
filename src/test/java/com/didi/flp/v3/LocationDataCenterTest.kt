/*
 * Drives LocationDataCenter's static entry points under Robolectric and checks what arrives in
 * JniUtils, GnssManager, VdrManager, VdrV3Manager and SensorDataRecorder. Work that
 * LocationDataCenter posts to eskfWorkThreadDispatcher is awaited with drain() before any value is
 * read. Listener registration is asserted right away, with no drain. The config flags on
 * ApolloProxy and FlpContext.orderId are shared by every test, so the GPS and PDR tests set the
 * values they changed back before they finish.
 */
package com.didi.flp.v3

import android.location.Location
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.v2.FlpContext
import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.cache.DAppContextCache
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sensor.SensorDataRecorder
import xx.GnssManager
import xx.VdrManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LocationDataCenterTest {
    @Before
    fun setUp() {
        // Puts the Robolectric application into DAppContextCache before each test, so every test
        // starts with the same cached context.
        DAppContextCache.setApplicationContext(RuntimeEnvironment.getApplication())
    }

    /**
     * Waits until a marker runnable posted to eskfWorkThreadDispatcher has run. The assertions
     * after it depend on work posted earlier by LocationDataCenter having run before the marker.
     * The 5-second await fails the test rather than hanging if the dispatcher never runs it.
     */
    private fun drain() {
        val latch = CountDownLatch(1)
        eskfWorkThreadDispatcher.post(Runnable { latch.countDown() })
        assertTrue(latch.await(5, TimeUnit.SECONDS))
    }

    /**
     * Builds the same fix each time (39.9, 116.4, 5 m accuracy) and stamps it on the elapsed
     * clock, shifted by offsetMs and scaled to nanoseconds. For example, offset -300 gives a fix
     * 300 ms older than now.
     */
    private fun gps(offsetMs: Long) = Location("gps").apply {
        latitude = 39.9; longitude = 116.4; accuracy = 5f
        elapsedRealtimeNanos = (SystemClock.elapsedRealtime() + offsetMs) * 1_000_000
    }

    @Test
    fun gpsFixIsConvertedAndTimeRebased() {
        // With WGS-84 output off, the longitude that reaches native must differ from the 116.4
        // that went in.
        ApolloProxy.getInstance().config.wgs84Output = false
        SystemClock.sleep(10_000)
        val before = System.currentTimeMillis()
        LocationDataCenter.updateGpsLocation(gps(-300))
        drain()
        val sent = JniUtils.lastGps
        assertNotEquals(116.4, sent.longitude, 1e-6)
        // The fix is 300 ms old on the elapsed clock, so its wall time must fall 300 ms behind the
        // wall clock, with 50 ms of slack below. With before = 10000, time must lie in
        // 9650..now-300.
        assertTrue(sent.time in before - 300 - 50..System.currentTimeMillis() - 300)
        // A fix two hours old on the elapsed clock must still get a time no earlier than before,
        // so an offset this large is not carried over the way the 300 ms one was.
        LocationDataCenter.updateGpsLocation(gps(-2 * 3_600_000L))
        drain()
        assertTrue(JniUtils.lastGps.time >= before)
        // With WGS-84 output on, the longitude passes through unchanged to within 1e-9.
        ApolloProxy.getInstance().config.wgs84Output = true
        LocationDataCenter.updateGpsLocation(gps(0))
        drain()
        assertEquals(116.4, JniUtils.lastGps.longitude, 1e-9)
        ApolloProxy.getInstance().config.wgs84Output = false
    }

    @Test
    fun routeIdsRgBytesAndOrderStateReachNative() {
        // Route ids and RG bytes are expected in both JniUtils and GnssManager. The order id,
        // stage, navi stop and device model are checked only in JniUtils. One drain covers all six
        // calls because they share the dispatcher.
        LocationDataCenter.updateRouteIds(longArrayOf(7, 8), 8)
        LocationDataCenter.pushRgBytes(byteArrayOf(1, 2, 3))
        LocationDataCenter.setOrderId(1, "o-1")
        LocationDataCenter.setOrderStage(3)
        LocationDataCenter.setNaviStop(1)
        // No argument is passed; the value expected in native is android.os.Build.MODEL.
        LocationDataCenter.setDeviceModel()
        drain()
        assertArrayEquals(longArrayOf(7, 8), JniUtils.routeIds)
        assertArrayEquals(byteArrayOf(1, 2, 3), JniUtils.rgBytes)
        assertArrayEquals(longArrayOf(7, 8), GnssManager.getInstance().routeIds)
        assertEquals(8L, GnssManager.getInstance().currentRouteId)
        assertArrayEquals(byteArrayOf(1, 2, 3), GnssManager.getInstance().rgBytes)
        assertEquals("o-1", JniUtils.orderId)
        assertEquals(3, JniUtils.orderStage)
        assertEquals(1, JniUtils.naviStop)
        assertEquals(android.os.Build.MODEL, JniUtils.deviceModel)
    }

    @Test
    fun listenerRegistrationAndGnssFlag() {
        // The count is read with no drain, so registration takes effect at once.
        LocationDataCenter.registerMVDRSensorListener()
        assertEquals(1, VdrManager.getInstance().listeners.size)
        assertTrue(LocationDataCenter.registerMVDRSensorListenerV3())
        assertEquals(1, VdrV3Manager.getInstance().listeners.size)
        assertTrue(LocationDataCenter.unregisterMVDRSensorListener())
        LocationDataCenter.unregisterMVDRSensorListenerV3()
        // A sum of 0 shows that both managers are empty after the two unregister calls.
        assertEquals(0, VdrManager.getInstance().listeners.size + VdrV3Manager.getInstance().listeners.size)
        // When gnssListenerEnabled is false, adding a listener changes nothing. When it is true,
        // adding registers one listener, and removing takes the count back to 0.
        ApolloProxy.getInstance().config.gnssListenerEnabled = false
        LocationDataCenter.addGnssMeasurementsListener()
        assertEquals(0, GnssManager.getInstance().listeners.size)
        ApolloProxy.getInstance().config.gnssListenerEnabled = true
        LocationDataCenter.addGnssMeasurementsListener()
        assertEquals(1, GnssManager.getInstance().listeners.size)
        LocationDataCenter.removeGnssMeasurementsListener()
        assertEquals(0, GnssManager.getInstance().listeners.size)
    }

    @Test
    fun pdrOnlyWithCustomerOrder() {
        // Takes index 0 from VdrManager's list. This relies on the list being empty before the
        // call, as the listener test leaves it.
        val listener = VdrManager.getInstance().let { LocationDataCenter.registerMVDRSensorListener(); it.listeners[0] }
        // With every numeric argument zero, isEnablePDR is decided by FlpContext.orderId alone:
        // empty gives false and non-empty gives true.
        FlpContext.orderId = ""
        assertFalse(listener.isEnablePDR(0, 0.0, 0.0, 0f, 0f))
        FlpContext.orderId = "o-2"
        assertTrue(listener.isEnablePDR(0, 0.0, 0.0, 0f, 0f))
        LocationDataCenter.unregisterMVDRSensorListener()
        FlpContext.orderId = ""
    }

    @Test
    fun sensorAndGnssStreamsReachNativeAndRecorder() {
        // Feeds the listener directly, without registering it anywhere.
        val l = VdrSensorListener()
        l.onAccWithTimestamp(floatArrayOf(1f, 2f, 3f), 1_765_000_000_123L, 90)
        l.onGyroWithTimestamp(floatArrayOf(4f, 5f, 6f), 101, 91)
        l.onOrientation(7f, 8f, 9f, 102, 92)
        l.onMagWithTimestamp(floatArrayOf(1f, 1f, 1f), 103, 93)
        l.onPressureAt(floatArrayOf(1013f), 104)
        GnssMeasurementsListener().onEvent("raw")
        // After a null event the stored measurements are still "raw", so null does not overwrite
        // the last value.
        GnssMeasurementsListener().onEvent(null)
        drain()
        assertArrayEquals(floatArrayOf(1f, 2f, 3f), JniUtils.lastAcc, 0f)
        assertArrayEquals(floatArrayOf(4f, 5f, 6f), JniUtils.lastGyro, 0f)
        assertArrayEquals(floatArrayOf(7f, 8f, 9f), JniUtils.lastOrientation, 0f)
        assertEquals("raw", JniUtils.gnssMeasurements)
        // Index 3 of each record holds a type code. In call order that gives acc 0, gyro 1,
        // orientation 5, mag 3 and pressure 2. For the last five rows to match, the two GNSS
        // events must add no rows, and index 4 of the acc row holds the timestamp that was passed
        // in.
        val types = SensorDataRecorder.getInstance().records.takeLast(5).map { it[3].toInt() }
        assertEquals(listOf(0, 1, 5, 3, 2), types)
        assertEquals(1_765_000_000_123L, SensorDataRecorder.getInstance().records.takeLast(5)[0][4].toLong())
    }
}
