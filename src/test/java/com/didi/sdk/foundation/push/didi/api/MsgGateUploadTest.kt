/*
 * Checks the arrival report that an app push triggers. The driver is logged in with the base URL
 * property pointed at a local mock server. Delivering a push that has a push id then sends one
 * request whose query holds the id, a state and the login token. The second test shows that the
 * push config's callback can add its own query parameters. The tear-down logs out, releases the
 * push center, clears the URL property and restores the config, because all of these outlive a
 * test.
 */
package com.didi.sdk.foundation.push.didi.api

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.business.api.fortyfivehteiibf.PushConfig
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.PushConnectionStandIn
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MsgGateUploadTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        LoginInfo.getInstance().logout()
        DiPushCenter.release()
        System.clearProperty("net.base.url")
        server.shutdown()
        // the app's own config, as DriverApp sets it
        BusinessApi.getInstance().setPushConfig(PushConfig.build { setApp(RuntimeEnvironment.getApplication()) })
    }

    @Test
    fun anAppPushWithAPushIdIsReportedAsArrived() {
        server.enqueue(MockResponse().setBody("{\"errno\":0}"))
        System.setProperty("net.base.url", server.url("/").toString())
        LoginInfo.getInstance().login("u", "p", "tok", "d", "ticket")

        // A push without a push id is not reported; only the one carrying 77 reaches the server.
        PushConnectionStandIn.deliverAppPush(5, ByteArray(0))
        PushConnectionStandIn.deliverAppPush(5, ByteArray(0), 77L)

        val url = server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!
        assertEquals("/server/msgmonitor/update", url.encodedPath())
        assertEquals("77", url.queryParameter("p_id"))
        assertEquals("3", url.queryParameter("state"))
        assertEquals("tok", url.queryParameter("token"))
        // No second request arrives within 200 ms, so the first push produced none.
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS))
    }

    @Test
    fun thePushConfigsExtraParamsGoOutWithTheArrivalReport() {
        // A config built with only the app and a host keeps its defaults: kick-off error handling
        // is off and there is no callback.
        val plain = PushConfig.build { setApp(RuntimeEnvironment.getApplication()); setPushHost("h") }
        assertEquals("h", plain.pushHost)
        assertFalse(plain.needHandleKickOffError)
        assertNull(plain.callback)
        BusinessApi.getInstance().setPushConfig(PushConfig.build {
            setApp(RuntimeEnvironment.getApplication())
            setCallback(object : PushConfig.Callback {
                // Every entry in this map is expected as a query parameter of the report, here
                // app_ver=9.
                override fun getExtraPushUploadParams() = mapOf<String, Any>("app_ver" to "9")
                override fun getNotificationConfigProvider(): PushConfig.NotificationConfigProvider = throw UnsupportedOperationException()
            })
        })
        server.enqueue(MockResponse().setBody("{\"errno\":0}"))
        System.setProperty("net.base.url", server.url("/").toString())
        LoginInfo.getInstance().login("u", "p", "tok", "d", "ticket")
        PushConnectionStandIn.deliverAppPush(5, ByteArray(0), 78L)
        assertEquals("9", server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!.queryParameter("app_ver"))
    }
}
