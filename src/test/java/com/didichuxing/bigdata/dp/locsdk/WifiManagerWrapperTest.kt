/*
 * Shows that WifiManagerWrapper forwards to the system WifiManager only once init has set its
 * delegate.
 */
package com.didichuxing.bigdata.dp.locsdk

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WifiManagerWrapperTest {
    @Test
    fun delegatesAfterInitAndFailsBefore() {
        val app = RuntimeEnvironment.getApplication()
        val wrapper = WifiManagerWrapper.getInstance()
        wrapper.delegate = null
        // With the delegate cleared, a read throws NullPointerException instead of returning a
        // default.
        assertTrue(runCatching { wrapper.isWifiEnabled }.exceptionOrNull() is NullPointerException)
        val wm = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Scan results and the Wi-Fi state are set on the system service before init; the
        // wrapper's reads must reflect them, with one result and Wi-Fi disabled.
        shadowOf(wm).setScanResults(listOf(ScanResult()))
        wm.isWifiEnabled = false
        wrapper.init(app)
        assertEquals(1, wrapper.scanResults.size)
        assertNotNull(wrapper.connectionInfo)
        assertFalse(wrapper.isWifiEnabled)
    }
}
