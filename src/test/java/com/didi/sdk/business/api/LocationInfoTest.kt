package com.didi.sdk.business.api

import android.app.Application
import android.os.Looper
import com.didi.sdk.foundation.protobuf.SourceType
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

/** The city refresh the location job rests on: the geo request, its answer, retries, the next round. */
@RunWith(RobolectricTestRunner::class)
class LocationInfoTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        System.clearProperty("host.apiV1")
        server.shutdown()
    }

    private fun config(retries: Int) = LocationConfig.Builder()
        .app(RuntimeEnvironment.getApplication() as Application)
        .sourceType(SourceType.SourceTypeHonghu)
        .autoStart(true)
        .callback(object : LocationConfig.Callback() {
            override fun getCityUpdateProvider() = object : LocationConfig.Callback.CityUpdateProvider() {
                override fun getRequestPath() = "dGeoReverse/index"
                override fun getRequestInterval() = 60_000L
                override fun getMaxRetryCount() = retries
                override fun skipUpdate() = false
                override fun getPhone() = "13800000000"
            }
        })
        .build()

    private fun waitFor(count: Int) {
        val deadline = System.currentTimeMillis() + 5000
        while (server.requestCount < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun cityComesFromTheGeoAnswerAfterRetriesAndIsAskedAgainNextRound() {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"errno":1}"""))
        server.enqueue(MockResponse().setBody("""{"errno":0,"city_id":"9","data":{"city_id":"17","city_name":"Chengdu"}}"""))
        server.enqueue(MockResponse().setBody("""{"errno":0,"city_id":"18","city_name":"Leshan"}"""))
        server.start()
        System.setProperty("host.apiV1", server.url("/").toString())
        LocationInfo.getInstance().updateLocation(30.5, 104.0)

        LocationInfo.getInstance().init(config(2))
        waitFor(3)
        assertEquals(3, server.requestCount)
        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("/dGeoReverse/index", request.path)
        assertTrue(request.body.readUtf8().contains("phone=13800000000"))
        assertEquals("17", LocationInfo.getInstance().cityId)
        assertEquals("Chengdu", LocationInfo.getInstance().cityName)

        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS)
        waitFor(4)
        assertEquals("18", LocationInfo.getInstance().cityId)
        assertEquals("18", CityManager.getInstance().cityId)
    }
}
