/*
 * Checks that a unify push with msg_type 991006 reaches the safety collect listener and starts an
 * upload carrying the push's back_params. A login comes first. tearDown logs out, releases
 * DiPushCenter, clears the base URL and stops the server so none of this carries into later tests.
 */
package com.didi.sdk.business.core.safety.collect.push

import android.util.Base64
import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.PushConnectionStandIn
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SafetyCollectDmcDiPushListenerTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        LoginInfo.getInstance().logout()
        DiPushCenter.release()
        System.clearProperty("net.base.url")
        server.shutdown()
    }

    @Test
    fun aCollectCommandStartsTheCollectWithItsBackParams() {
        server.start()
        System.setProperty("net.base.url", server.url("/").toString())
        LoginInfo.getInstance().login("u", "p", "tok", "d", "ticket")
        // the registered listeners are loaded in the background: deliver until one answers
        var sent: String? = null
        // Up to 40 rounds of 100 ms; each round queues a fresh success answer and delivers the
        // push again, because pushes sent before any listener is loaded get no answer.
        for (i in 0 until 40) {
            server.enqueue(MockResponse().setBody("{\"errno\":0}"))
            PushConnectionStandIn.deliverJson(
                PushMessageType.kPushMessageTypeUnifyReq.value, "{\"msg_type\":991006,\"data\":{\"back_params\":\"x\"}}"
            )
            // Requests to any other path are dropped here, so only the upload ends the loop.
            sent = server.takeRequest(100, TimeUnit.MILLISECONDS)?.takeIf { it.path == "/uploadDeviceReportMsg" }?.body?.readUtf8()
            if (sent != null) break
        }
        val param = JsonParser.parseString(sent!!).asJsonObject["param"].asString
        assertEquals("x", JsonParser.parseString(String(Base64.decode(param, Base64.NO_WRAP))).asJsonObject["back_params"].asString)
    }
}
