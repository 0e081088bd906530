/*
 * Tests static helpers in Utils: splitting the network operator into MCC and MNC, signal
 * conversion, location validity, the restricted lat/lng area and its report event, and the
 * permission strategy. Utils keeps cached and configured state in static fields, which the tests
 * reset around their checks.
 */
package com.didichuxing.bigdata.dp.locsdk

import android.content.Context
import android.location.Location
import android.telephony.TelephonyManager
import org.robolectric.RuntimeEnvironment
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * Sets the operator string that Robolectric's TelephonyManager reports.
     */
    private fun operator(op: String) =
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkOperator(op)

    @Test
    fun mccMncSplitWithFallback() {
        // mccMnc keeps the last good split, so it is cleared to force the first read from the
        // operator.
        Utils.mccMnc = null
        operator("46001")
        // The first three digits are the MCC and the rest the MNC, whether the MNC has two or
        // three digits.
        assertArrayEquals(arrayOf("460", "01"), Utils.getMccMnc(app))
        operator("310260")
        assertArrayEquals(arrayOf("310", "260"), Utils.getMccMnc(app))
        operator("")
        // An empty operator keeps the cached 310/260 instead of clearing it.
        assertArrayEquals(arrayOf("310", "260"), Utils.getMccMnc(app))
        Utils.mccMnc = null
        operator("46x01")
        // With no cached value, an operator containing a letter yields 0/0.
        assertArrayEquals(arrayOf("0", "0"), Utils.getMccMnc(app))
    }

    @Test
    fun signalConversionAndValidity() {
        // Both points fit -113 + 2 × value: 0 gives -113 and 31 gives -51.
        assertEquals(-51, Utils.convertSignalStrength(31))
        assertEquals(-113, Utils.convertSignalStrength(0))
        assertTrue(Utils.isValidLocation(Location("gps").apply { latitude = 39.9; longitude = 116.4 }))
        // A fix left at 0,0 is invalid, yet the same 0,0 fix with accuracy set passes; NaN
        // coordinates are rejected.
        assertFalse(Utils.isValidLocation(Location("gps")))
        assertTrue(Utils.isValidLocation(Location("gps").apply { accuracy = 3f }))
        assertFalse(Utils.isValidLocation(Location("gps").apply { latitude = Double.NaN; longitude = 1.0 }))
        // Zero tolerance against 0.1 means the float isn't just widened, which would give
        // 0.10000000149.
        assertEquals(0.1, Utils.toDouble(0.1f), 0.0)
    }

    @Test
    fun outOfAreaFixIsRejectedAndReportedOnce() {
        Utils.restrictArea = ApolloProxy.RestrictLatLngArea().apply {
            // The box spans longitude 70 to 140 and latitude 0 to 60.
            enabled = true; minLng = 70.0; maxLng = 140.0; minLat = 0.0; maxLat = 60.0; sampleRate = 1000
        }
        Utils.restrictReported = false
        fun loc(lat: Double, lng: Double) = DIDILocation().apply { latitude = lat; longitude = lng }
        val count = { OmegaSDK.getTrackedEvents().count { it.eventId == "map_locsdk_restrict_latlng_area_bt" } }
        val before = count()
        assertTrue(Utils.isLatLngInRange(loc(39.9, 116.4)))
        // Three fixes outside the box are rejected, including 0,0, whose latitude sits on the edge
        // but whose longitude is west of 70, yet only one event is added across the three.
        assertFalse(Utils.isLatLngInRange(loc(48.8, 2.3)))
        assertFalse(Utils.isLatLngInRange(loc(40.7, -74.0)))
        assertFalse(Utils.isLatLngInRange(loc(0.0, 0.0)))
        assertEquals(before + 1, count())
        Utils.restrictArea = null
    }

    @Test
    fun strategyAndPermissionChecks() {
        Config.locatePermissionStrategy = Config.LocatePermissonStrategy.LOCATE_INGORE_PERMISSION
        assertTrue(Utils.checkLocatePermission(app))
        Config.locatePermissionStrategy = Config.LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED
        // Under the app-permission strategy the test app, which holds no location permission, is
        // refused.
        assertFalse(Utils.checkLocatePermission(app))
        assertFalse(Utils.isDrivingRecorderApp(app))
        // The package check matches this name directly, while the test app itself isn't taken for
        // the recorder.
        assertTrue(Utils.isDrivingRecorderPackage("com.didi.drivingrecorder"))
    }
}
