/*
 * Checks that VDRLocationPlugin's start and stop switch the native engine flag in JniUtils, and
 * that fixes pushed through JniUtils.updateGps reach the listener set on the plugin. Start and
 * stop complete on SingleThreadScheduler's second executor, so drain runs before JniUtils.started
 * is read. The plugin is a singleton, so the listener is removed at the end.
 */
package com.didi.flp.v3

import android.location.Location
import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VDRLocationPluginTest {
    /**
     * Submits an empty task and blocks on its result, so all earlier tasks on the executor have
     * finished. get throws a TimeoutException after 5 seconds.
     */
    private fun drain() = SingleThreadScheduler.getExecutor2().submit {}.get(5, TimeUnit.SECONDS)

    @Test
    fun startFeedsFusedFixesAndStopStopsEngine() {
        val plugin = VDRLocationPlugin.getInstance()
        val got = ArrayList<DLocation>()
        val listener = object : DLocationListener {
            override fun onLocationChanged(location: DLocation) { got.add(location) }
        }
        plugin.setLocationListener(listener)
        plugin.start()
        drain()
        assertTrue(JniUtils.started)
        // Of three fixes, only the first reaches the listener. The NaN latitude and the latitude
        // of 95, which is outside ±90, are dropped. The count is read with no drain, so delivery
        // happens during the call.
        JniUtils.updateGps(Location("gps").apply { latitude = 39.9; longitude = 116.4 }, true)
        JniUtils.updateGps(Location("gps").apply { latitude = Double.NaN; longitude = 116.4 }, true)
        JniUtils.updateGps(Location("gps").apply { latitude = 95.0; longitude = 116.4 }, true)
        assertEquals(1, got.size)
        assertEquals(116.4, got[0].longitude, 1e-9)
        plugin.stop()
        drain()
        assertFalse(JniUtils.started)
        plugin.removeLocationListener(listener)
    }
}
