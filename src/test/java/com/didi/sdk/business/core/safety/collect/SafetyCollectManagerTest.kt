/*
 * Checks SafetyCollectManager.startCollect end to end against a MockWebServer: the path and
 * content type it posts, the Base64 report inside the body, and the log line for a success, an
 * errno answer and a connection failure. The net.base.url system property points requests at the
 * server, and ApiLog gets a fresh ApiLogService so its lines hold only this test's output.
 * Outcomes are polled from the log because the test does not wait on the upload itself.
 */
package com.didi.sdk.business.core.safety.collect

import android.util.Base64
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.ApiLogService
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SafetyCollectManagerTest {

    /**
     * Kept so tearDown can restore the service that setUp replaces.
     */
    private val appLog = ApiLog.getInstance().service

    @Before
    fun setUp() {
        ApiLog.getInstance().init(ApiLogService())
    }

    @After
    fun tearDown() {
        System.clearProperty("net.base.url")
        ApiLog.getInstance().init(appLog)
    }

    /**
     * Polls the log up to 100 times, 50 ms apart (about five seconds), and returns false if text
     * never appears.
     */
    private fun logged(text: String): Boolean {
        for (i in 0 until 100) {
            if (ApiLog.getInstance().service.lines.any { it.contains(text) }) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun collectPostsBase64ReportJsonAndLogsTheOutcome() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"errno":0}"""))
            server.enqueue(MockResponse().setBody("""{"errno":7,"errmsg":"no"}"""))
            server.start()
            System.setProperty("net.base.url", server.url("/").toString())
            SafetyCollectManager.startCollect("bp1")
            val req = server.takeRequest(10, TimeUnit.SECONDS)!!
            assertEquals("/uploadDeviceReportMsg", req.path)
            val param = JsonParser.parseString(req.body.readUtf8()).asJsonObject["param"].asString
            // The body's param field is Base64 without line wraps; decoding it gives the report
            // JSON, whose back_params must equal the argument of startCollect.
            val report = JsonParser.parseString(String(Base64.decode(param, Base64.NO_WRAP))).asJsonObject
            assertEquals("bp1", report["back_params"].asString)
            assertEquals("application/json; charset=utf-8", req.getHeader("Content-Type"))
            assertTrue(logged("startCollect, upload success"))
            SafetyCollectManager.startCollect("bp2")
            assertTrue(logged("startCollect, upload fail, errno=7, errmsg=no"))
            // Shutting the server down makes the third upload fail to connect, which covers the
            // failure path without a queued answer.
            server.shutdown()
            SafetyCollectManager.startCollect("bp3")
            assertTrue(logged("startCollect, upload fail, Failed to connect"))
        }
    }
}
