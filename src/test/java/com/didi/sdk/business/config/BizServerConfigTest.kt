/*
 * Exercises the business server config in three ways. It reads values from a cache filled with
 * JSON, and it builds the callback request from ApiCallbackInfo. It also runs start-up, where
 * ConfigInitHelper fetches the config from a MockWebServer, replays the api_callback found in it,
 * and fetches again after login. The server's replies are consumed in the order requests arrive.
 */
package com.didi.sdk.business.config

import com.didi.sdk.business.api.ConfigServiceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.didi.sdk.business.api.LoginInfo
import com.peltelin.driver.app.third.config.ConfigInitHelper
import org.robolectric.RuntimeEnvironment
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Test
import java.util.concurrent.TimeUnit
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BizServerConfigTest {

    /**
     * BizServerConfig is instantiated through an anonymous subclass, and each call fills a fresh
     * cache, so tests share no values.
     */
    private fun config(json: String) = object : BizServerConfig(BizServerConfigCache().apply { update(json) }) {}

    @Test
    fun readsMillisDefaultsAndUrlFallback() {
        val c = config("""{"thermodynamic_chart_polling":5,"service_link":"","https_url":{"service_link":"https://s","n":3}}""")
        // Seconds become milliseconds, so 5 gives 5000. Keys absent from the JSON give 1800000,
        // 60000 and 3000 ms, and true for the listen check.
        assertEquals(5000L, c.getThermodynamicChartPollingMs())
        assertEquals(1800000L, c.getPollingCheckConfig())
        assertEquals(60000L, c.getCheckOrderStatusTime())
        assertTrue(c.isListenCheckV2())
        assertEquals(3000L, c.getRefreshInterval())
        // The empty top-level service_link gives way to the https_url entry. n exists in https_url
        // only as a number, and getUrl still returns null for it.
        assertEquals("https://s", c.getUrl("service_link"))
        assertNull(c.getUrl("n"))
    }

    @Test
    fun callbackParamsRefreshedAndEmptyUrlSendsNothing() {
        val params = hashMapOf<String, Any?>("city_id" to -7, "lat" to -1.0, "lng" to -1.0, "k" to "v")
        val info = ConfigServiceProvider.ApiCallbackInfo().apply { callbackUrl = "http://localhost/cb"; callbackParam = params }
        // Ordinary entries such as k pass through unchanged, but city_id and lat must not keep the
        // -7 and -1.0 given in the map.
        val p = CommonApiCallbackConfig.buildNetParam(info)!!
        assertEquals("v", p.params["k"])
        assertTrue(p.params["city_id"] != -7 && p.params["lat"] != -1.0)
        // An info object without a callback URL yields null instead of request parameters.
        assertNull(CommonApiCallbackConfig.buildNetParam(ConfigServiceProvider.ApiCallbackInfo()))
    }

    @Test
    fun startFillsTheAppsConfigReplaysItsCallbackAndKeepsItOnABadAnswer() {
        MockWebServer().use { server ->
            val cb = """"api_callback":{"callbackUrl":"${server.url("/cb")}","callbackParam":{"k":"v"}}"""
            server.enqueue(MockResponse().setBody("""{"errno":0,"data":{"polling_check_config":60,"https_url":{"faq":"https://f"},$cb}}"""))
            // Replies in arrival order: the start-up fetch, an empty answer to the callback, and
            // the fetch after login, whose errno 1 must leave the stored config as it was.
            server.enqueue(MockResponse())
            server.enqueue(MockResponse().setBody("""{"errno":1,"data":{"polling_check_config":5,$cb}}"""))
            // The API host is taken from this system property, so it is set before init and
            // cleared in finally.
            System.setProperty("host.apiV1", server.url("/").toString())
            try {
                ConfigInitHelper.init(RuntimeEnvironment.getApplication())
                val sent = server.takeRequest(10, TimeUnit.SECONDS)!!
                val body = sent.body.readUtf8()
                // The first request is the config fetch. The message argument prints the body if
                // the check fails.
                assertTrue(body, sent.path == "/dGetConfig/index" && body.contains("version=0.1") && body.contains("apptype=2"))
                // The callback's path plus body, minus the /cb prefix, must be exactly k=v, so the
                // parameters travel in the body, not the query.
                assertEquals("k=v", server.takeRequest(10, TimeUnit.SECONDS)!!.let { it.path + it.body.readUtf8() }.removePrefix("/cb"))
                val config = ConfigInitHelper.bizServerConfig
                // 60 seconds in the reply become 60000 ms, and the faq entry under https_url is
                // readable through getUrl.
                assertEquals(60000L, config.getPollingCheckConfig())
                assertEquals("https://f", config.getUrl("faq"))

                LoginInfo.getInstance().login("u", "13800000000", "t", "1", "t")
                // Login triggers another config fetch that carries the phone number.
                assertTrue(server.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8().contains("phone=13800000000"))
                // After the errno 1 reply, no callback replay may arrive within half a second, and
                // its polling_check_config of 5 must not replace the stored 60000.
                assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS))
                assertEquals(60000L, config.getPollingCheckConfig())
            } finally {
                // Logout runs even when an assertion fails, so later tests start without a login.
                LoginInfo.getInstance().logout()
                System.clearProperty("host.apiV1")
            }
        }
    }
}
