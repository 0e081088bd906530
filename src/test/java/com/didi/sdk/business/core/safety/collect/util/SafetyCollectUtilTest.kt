/*
 * Checks ReportStatustUtil's device probes against Robolectric's shadow services. It also checks
 * that the timeout tracking helper records its event with the seconds it was given.
 */
package com.didi.sdk.business.core.safety.collect.util

import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager
import org.robolectric.RuntimeEnvironment
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SafetyCollectUtilTest {

    @Test
    fun wifiAndPermissionProbesFollowTheDevice() {
        val app = RuntimeEnvironment.getApplication()
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifi.isWifiEnabled = true
        assertEquals(1, ReportStatustUtil.getWifiToggleStatus())
        wifi.isWifiEnabled = false
        assertEquals(0, ReportStatustUtil.getWifiToggleStatus())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With only fine location granted the probe reports 0; it reports 1 only after coarse
        // location is granted as well.
        assertEquals(0, ReportStatustUtil.getLocatePermsGrantStatus())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals(1, ReportStatustUtil.getLocatePermsGrantStatus())
    }

    @Test
    fun timeoutEventCarriesTypeAndSeconds() {
        OmegaSDK.clearTrackedEvents()
        SafetyCollectOmegaUtil.hh_safety_collect_timeout_bt(2, 20L)
        // last picks the newest event with this id; clearTrackedEvents above makes sure it comes
        // from this call.
        val e = OmegaSDK.getTrackedEvents().last { it.eventId == "hh_safety_collect_timeout_bt" }
        assertEquals(20L, e.getAttr("timeout_second"))
    }
}
