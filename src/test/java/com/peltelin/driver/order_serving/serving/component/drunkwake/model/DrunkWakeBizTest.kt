/*
 * Calls DrunkWakeBiz.requestDrunkWakeInfo for order o7 against a reply with errno 0. It checks
 * that the request is a POST to dDrunkReminder with order_id in the form body and that the parsed
 * reply reaches onReceiveResponse. The error callback does nothing, so a failure leaves got null
 * and the test fails at got!!.
 */
package com.peltelin.driver.order_serving.serving.component.drunkwake.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.test.NetServer
import com.peltelin.driver.test.idleUntil
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrunkWakeBizTest {

    @get:Rule
    val net = NetServer()
    private val server = net.server

    @Test
    fun wakeInfoIsPostedWithTheOrderIdAndAnswered() {
        server.enqueue(MockResponse().setBody("{\"errno\":0,\"errmsg\":\"ok\"}"))
        var got: DrunkWakeInfo? = null
        DrunkWakeBiz.requestDrunkWakeInfo("o7", object : NetRequestCallback<DrunkWakeInfo> {
            override fun onReceiveResponse(callbackId: String?, response: DrunkWakeInfo) {
                got = response
            }

            override fun onReceiveError(callbackId: String?, response: BaseNetResponse?) {}
        })
        // Waits for the callback before takeRequest, so the request is already recorded when it is
        // read.
        idleUntil { got != null }
        val sent = server.takeRequest()
        assertEquals("POST", sent.method)
        assertEquals("/dDrunkReminder", sent.path?.substringBefore('?'))
        assertTrue(sent.body.readUtf8().contains("order_id=o7"))
        assertEquals(0, got!!.errno)
    }
}
