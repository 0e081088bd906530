package com.didi.sdk.business.config

import com.didi.sdk.business.api.ConfigServiceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.didi.sdk.business.config.api.BizServerConfigBiz
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Test
import java.util.concurrent.TimeUnit
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BizServerConfigTest {

    private fun config(json: String) = object : BizServerConfig(BizServerConfigCache().apply { update(json) }) {}

    @Test
    fun readsMillisDefaultsAndUrlFallback() {
        val c = config("""{"thermodynamic_chart_polling":5,"service_link":"","https_url":{"service_link":"https://s","n":3}}""")
        assertEquals(5000L, c.getThermodynamicChartPollingMs())
        assertEquals(1800000L, c.getPollingCheckConfig())
        assertEquals(60000L, c.getCheckOrderStatusTime())
        assertTrue(c.isListenCheckV2())
        assertEquals(3000L, c.getRefreshInterval())
        assertEquals("https://s", c.getUrl("service_link"))
        assertNull(c.getUrl("n"))
    }

    @Test
    fun callbackParamsRefreshedAndEmptyUrlSendsNothing() {
        val params = hashMapOf<String, Any?>("city_id" to -7, "lat" to -1.0, "lng" to -1.0, "k" to "v")
        val info = ConfigServiceProvider.ApiCallbackInfo().apply { callbackUrl = "http://localhost/cb"; callbackParam = params }
        val p = CommonApiCallbackConfig.buildNetParam(info)!!
        assertEquals("v", p.params["k"])
        assertTrue(p.params["city_id"] != -7 && p.params["lat"] != -1.0)
        assertNull(CommonApiCallbackConfig.buildNetParam(ConfigServiceProvider.ApiCallbackInfo()))
    }

    @Test
    fun fetchSendsVersionAndAppType() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("{}"))
            server.start()
            BizServerConfigBiz.doGetConfig(server.url("/").toString(), "gulfstream/config")
            val req = server.takeRequest(10, TimeUnit.SECONDS)!!
            val sent = req.path + req.body.readUtf8()
            assertTrue(sent, sent.contains("version=0.1") && sent.contains("apptype=2") && sent.contains("ostype=2"))
        }
    }
}
