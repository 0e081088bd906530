/*
 * Checks how LocationInitHelper uses the hh_driver_update_city_id_config toggle and refreshes the
 * city. The toggle sets the refresh interval and the number of reverse-geocode retries. After init
 * the location SDK runs with no request sent, and the first simulated GPS fix starts reverse
 * geocoding against a MockWebServer named by the host.apiV1 property. The result is written into
 * LocationInfo, and the next round, one interval later, asks again and also updates CityManager.
 * tearDown stops the SDK, clears the toggle and the property, and shuts the server, because all of
 * these outlive a single test.
 */
package com.peltelin.driver.app.third.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import com.didi.sdk.business.api.CityManager
import com.didi.sdk.business.api.LocationInfo
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl
import com.peltelin.driver.test.idleUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The location SDK is started and, from its first fix, the city is refreshed from the position. */
@RunWith(RobolectricTestRunner::class)
class LocationInitHelperTest {

    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication() as Application

    @After
    fun tearDown() {
        DIDILocationManagerImpl.getInstance(app).stopAndCollectListeners()
        ApolloServer.clear()
        Apollo.refresh()
        System.clearProperty("host.apiV1")
        server.shutdown()
    }

    /**
     * Requests run off the main thread: wait until the server has seen count requests, give the
     * response a moment to be handled, then run whatever it posted to the main looper.
     */
    private fun waitFor(count: Int) {
        idleUntil { server.requestCount >= count }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun intervalAndRetriesComeFromTheToggle() {
        // The defaults are a 20-minute interval (20 × 60,000 = 1,200,000 ms) and 3 retries. A
        // time_interval of 5 turns into 5 × 60,000 = 300,000 ms.
        assertEquals(1_200_000L, LocationInitHelper.getUpdateCityInterval())
        assertEquals(3, LocationInitHelper.getMaxRetryGeoCount())
        ApolloServer.put("hh_driver_update_city_id_config", true, mapOf("time_interval" to 5, "retry_count" to 2))
        Apollo.refresh()
        assertEquals(300_000L, LocationInitHelper.getUpdateCityInterval())
        assertEquals(2, LocationInitHelper.getMaxRetryGeoCount())
    }

    @Test
    fun firstFixBringsTheCityAfterRetriesAndItIsAskedAgainNextRound() {
        ApolloServer.put("hh_driver_update_city_id_config", true, mapOf("time_interval" to 1, "retry_count" to 2))
        Apollo.refresh()
        // The queue feeds one round of three attempts (HTTP 500, then errno 1, then success) and a
        // fourth response for the next round. The third response nests the city in data, and 17
        // from data is expected over the top-level 9; the fourth response is flat.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"errno":1}"""))
        server.enqueue(MockResponse().setBody("""{"errno":0,"city_id":"9","data":{"city_id":"17","city_name":"Chengdu"}}"""))
        server.enqueue(MockResponse().setBody("""{"errno":0,"city_id":"18","city_name":"Leshan"}"""))
        server.start()
        System.setProperty("host.apiV1", server.url("/").toString())
        // a fresh location SDK on this test's application, with location allowed
        DIDILocationManagerImpl.INSTANCE = null
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        LocationInitHelper.init(app)
        assertEquals("gs", LocationInfo.getInstance().config.bizType)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(DIDILocationManagerImpl.getInstance(app).isRunning)
        // nothing is asked before the first fix
        assertEquals(0, server.requestCount)

        SystemClock.sleep(1500)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.5; longitude = 104.0; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // With retry_count 2 the first fix costs exactly three requests, one first try and two
        // retries, and the third one brings the city.
        waitFor(3)
        assertEquals(3, server.requestCount)
        // takeRequest returns the first request, the one answered with 500. Its body is
        // form-encoded and carries the latitude.
        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("/dGeoReverse/index", request.path)
        assertTrue(request.body.readUtf8().contains("lat=30.5"))
        assertEquals("17", LocationInfo.getInstance().cityId)
        assertEquals("Chengdu", LocationInfo.getInstance().cityName)

        // Advancing the looper by 60 s covers the one-minute interval set above, so the next round
        // sends the fourth request.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS)
        waitFor(4)
        assertEquals("18", LocationInfo.getInstance().cityId)
        assertEquals("18", CityManager.getInstance().cityId)
    }
}
