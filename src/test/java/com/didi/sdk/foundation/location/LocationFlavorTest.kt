/*
 * Covers LocationFlavor's city lookup and the background location report toggle. updateCityId
 * sends the current coordinates to a reverse-geocode endpoint on a MockWebServer and reports
 * through a city-id callback and a retry callback. On success it replaces the cached city in
 * LocationInfo. The request helper queues one response per call and collects the callback events
 * in order.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.AccountManager
import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.api.LocationServiceProvider
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import com.peltelin.driver.test.idleUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationFlavorTest {

    /**
     * Turns callback events into strings so order and outcome can be compared in one assertion.
     */
    private fun request(server: MockWebServer, body: String): List<String> {
        server.enqueue(MockResponse().setBody(body))
        val got = mutableListOf<String>()
        LocationFlavor.updateCityId(object : LocationServiceProvider.GetCityIdCallback {
            override fun onSuccess(cityId: String?) { got += "ok:$cityId" }
            override fun onFailed() { got += "failed" }
        }, object : LocationFlavor.RetryCallback {
            override fun onRetryRequestGeo(isRetry: Boolean) { got += "retry:$isRetry" }
        }, 1)
        idleUntil { got.isNotEmpty() }
        return got
    }

    @Test
    fun reverseGeocodeSavesCityIdOrFails() {
        val server = MockWebServer()
        server.start()
        // Points the API host at the mock server; it is cleared at the end of the test.
        System.setProperty("host.apiV1", server.url("/").toString())
        // The account is marked admitted and a location and old city 17 are set, so the test can
        // show the city being replaced.
        AccountManager.getInstance().getAccount().setAdmitted(true)
        LocationInfo.getInstance().updateLocation(30.5, 114.25)
        LocationInfo.getInstance().updateCity("17", "Old")

        // Success first reports retry:false, then the city id 42 from the data object; the
        // top-level city_name C is not the one stored.
        assertEquals(listOf("retry:false", "ok:42"),
            request(server, """{"errno":0,"city_name":"C","data":{"city_id":"42","city_name":"New"}}"""))
        val sent = server.takeRequest()
        assertEquals("/dGeoReverse/index", sent.path)
        assertTrue(sent.body.readUtf8().contains("30.5"))
        assertEquals("42", LocationInfo.getInstance().getCityId())
        assertEquals("New", LocationInfo.getInstance().getCityName())

        // A nonzero errno fails with no retry event.
        assertEquals(listOf("failed"), request(server, """{"errno":1}"""))
        // City id 0 with no data object is also treated as failure.
        assertEquals(listOf("failed"), request(server, """{"errno":0,"city_id":"0"}"""))
        server.shutdown()
        System.clearProperty("host.apiV1")
    }

    @Test
    fun backgroundReportFollowsToggle() {
        ApolloServer.put("hhdriver_background_location_report_switch", false, null)
        Apollo.refresh()
        // The switch value is read anew after each refresh.
        assertFalse(LocationReportControlApollo.getBackgroundLocationReportApollo())
        ApolloServer.put("hhdriver_background_location_report_switch", true, null)
        Apollo.refresh()
        assertTrue(LocationReportControlApollo.getBackgroundLocationReportApollo())
    }
}
