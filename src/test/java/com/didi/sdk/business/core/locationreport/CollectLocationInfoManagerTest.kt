/*
 * Drives the location collector end to end. After login, GPS fixes simulated on the
 * LocationManager shadow are stored as tracks. They are sent as push messages of type 12, whose
 * protobuf payload is JSON with a param_collect_info array of tracks. PushConnectionStandIn
 * records each sent message, and answer(1) makes later sends fail while answer(0) makes them
 * succeed again. A failed send is tracked as tech_loc_report_fail, and its unsent track goes out
 * with the next fix. tearDown logs out, releases the push center and clears Apollo.
 */
package com.didi.sdk.business.core.locationreport

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.PushConnectionStandIn
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.peltelin.driver.test.idleUntil
import com.squareup.wire.Wire
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** G1-22: from login on, fixes become stored tracks that go up the push link in batches. */
@RunWith(RobolectricTestRunner::class)
class CollectLocationInfoManagerTest {

    private val app = RuntimeEnvironment.getApplication() as Application
    private val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @After
    fun tearDown() {
        LoginInfo.getInstance().logout()
        DiPushCenter.release()
        ApolloServer.clear()
        Apollo.refresh()
    }

    private fun feedFix(lat: Double) {
        // Spaces successive fixes 1.5 s apart on the Robolectric clock.
        SystemClock.sleep(1500)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = 104.0; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // Idling runs the main looper, so the simulated fix reaches its listeners before the
        // caller continues.
        ShadowLooper.idleMainLooper()
    }

    /** The latitudes of each report sent so far, once [count] reports are out. */
    private fun reports(count: Int): List<List<Double>> {
        // Waits until at least count type 12 messages are out, then decodes all of them, not just
        // the newest.
        idleUntil { PushConnectionStandIn.sent.count { it.type == 12 } >= count }
        return PushConnectionStandIn.sent.filter { it.type == 12 }.map { sent ->
            val body = JSONObject(Wire().parseFrom(sent.bytes, BinaryMsg::class.java).payload.utf8())
            val tracks = body.getJSONArray("param_collect_info")
            // The first track of every batch must carry the logged-in phone.
            assertEquals("13800000000", tracks.getJSONObject(0).getString("phone"))
            (0 until tracks.length()).map { tracks.getJSONObject(it).getJSONObject("locationData").getDouble("latitude") }
        }
    }

    @Test
    fun fixesAreStoredSentAndDeletedAndFailuresCounted() {
        // loc_report_err_count_down is 1, so the first failure already sends an event.
        ApolloServer.put("kfdriver_mixing_err_report", true, mapOf("loc_report_err_count_down" to 1))
        Apollo.refresh()
        OmegaSDK.clearTrackedEvents()
        PushConnectionStandIn.sent.clear()
        // Clears the location manager singleton, so the next access builds a new one with the
        // permission and provider set below.
        DIDILocationManagerImpl.INSTANCE = null
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Collection starts with this login, and its phone is stamped on each track.
        LoginInfo.getInstance().login("u", "13800000000", "tok", "d", "ticket")
        ShadowLooper.idleMainLooper()

        feedFix(30.5)
        // The first fix goes out alone, as one report holding one track.
        assertEquals(listOf(listOf(30.5)), reports(1))

        PushConnectionStandIn.answer(1)
        feedFix(30.6)
        idleUntil { OmegaSDK.getTrackedEvents().any { it.eventId == "tech_loc_report_fail" } }
        // Exactly one failure event exists, and single() fails if there are none or several. Its
        // err_type is 4.
        assertEquals(4, OmegaSDK.getTrackedEvents().single { it.eventId == "tech_loc_report_fail" }.getAttr("err_type"))

        // back up: the kept point goes with the next one, the sent one does not go again
        PushConnectionStandIn.answer(0)
        feedFix(30.7)
        // The second report holds 30.6 then 30.7. 30.5 is absent because its track was deleted
        // after it was sent.
        assertEquals(listOf(30.6, 30.7), reports(2)[1])
    }
}
