package com.didi.sdk.business.core.safety.collect

import android.util.Base64
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SafetyCollectManagerTest {

    @Test
    fun collectPostsBase64ReportJson() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"errno":0}"""))
            server.start()
            System.setProperty("net.base.url", server.url("/").toString())
            SafetyCollectManager.startCollect("bp1")
            val req = server.takeRequest(10, TimeUnit.SECONDS)!!
            val param = JsonParser.parseString(req.body.readUtf8()).asJsonObject["param"].asString
            val report = JsonParser.parseString(String(Base64.decode(param, Base64.NO_WRAP))).asJsonObject
            assertEquals("bp1", report["back_params"].asString)
            assertEquals("application/json; charset=utf-8", req.getHeader("Content-Type"))
        }
    }
}
