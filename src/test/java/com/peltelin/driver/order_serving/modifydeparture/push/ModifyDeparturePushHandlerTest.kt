/*
 * Checks the modify-departure push, a CommonMsgReq of type 114 naming an order and a modify id. It
 * makes the handler post to dGetModifyDeparture. When the reply names the cached order, the new
 * pickup point is written into that NOrderInfo and one result broadcast is sent. answer() queues
 * the reply, and push() redelivers until the request arrives, then pumps the main looper so the
 * reply takes effect. A reply for another order changes nothing, and tearDown undoes the receiver,
 * order cache, login and push center, which are all shared.
 */
package com.peltelin.driver.order_serving.modifydeparture.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tpush.PushConnectionStandIn
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.test.NetServer
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ModifyDeparturePushHandlerTest {

    @get:Rule
    val net = NetServer()
    private val server = net.server
    private val got = mutableListOf<Intent>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) { got.add(intent) }
    }

    @After
    fun tearDown() {
        BroadcastUtil.unregisterReceiver(receiver)
        OrderCache.getInstance().setOrderInfo(null)
        LoginInfo.getInstance().logout()
        DiPushCenter.release()
    }

    /**
     * The reply echoes the order id and uses the address "Gate <oid>", so the asserts can tell
     * which reply was applied.
     */
    private fun answer(oid: String) = server.enqueue(MockResponse().setBody(
        "{\"errno\":0,\"data\":{\"orderId\":\"$oid\",\"lat\":1.5,\"lng\":2.5,\"address\":\"Gate $oid\",\"poiId\":\"p\",\"tts\":\"moved\"}}"))

    /** Delivers the push until its request reaches the server (the handler is registered in the background). */
    private fun push(oid: String): RecordedRequest {
        var sent: RecordedRequest? = null
        // Up to 40 tries about 50 ms apart, roughly two seconds; pushes delivered before the
        // handler is registered are lost, so delivery repeats.
        for (i in 0 until 40) {
            PushConnectionStandIn.deliverAppPush(PushMessageType.kPushMessageTypeCommonMsgReq.value,
                CommonMsgReq(114, "{\"orderId\":\"$oid\",\"modifyId\":\"m1\"}").toByteArray())
            // takeRequest waits up to 50 ms and gives null when nothing came.
            sent = server.takeRequest(50, TimeUnit.MILLISECONDS)
            if (sent != null) break
        }
        // Twenty rounds of idling the main looper with 50 ms sleeps, about one second, let the
        // network answer be handled on the main thread before anything is asserted.
        for (i in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // If no request came in 40 tries, this throws and fails the test.
        return sent!!
    }

    @Test
    fun theNewPickupPointOfTheRunningOrderIsTakenAndBroadcast() {
        LoginInfo.getInstance().login("u", "p", "tok", "d", "ticket")
        BroadcastUtil.registerReceiver(receiver, ModifyDepartureHelper.ACTION_RECEIVE_MODIFY_DEPARTURE_RESULT)
        // Order d1 with status 1 is cached; the same object is later checked for the changed
        // pickup fields.
        val order = NOrderInfo().apply { mOrderId = "d1"; mStatus = 1 }
        OrderCache.getInstance().setOrderInfo(order)
        answer("d1")
        val sent = push("d1")
        assertTrue(sent.path!!.contains("dGetModifyDeparture"))
        // The form body carries the modify id taken from the push JSON.
        assertTrue(sent.body.readUtf8().contains("modify_id=m1"))
        assertEquals("Gate d1", order.mFromAddr)
        assertEquals(1.5, order.mFromLat, 0.0)
        assertEquals(1, got.size)
        // The broadcast intent parses back into a result that holds data.
        assertNotNull(ModifyDepartureHelper.parseModifyDepartureResult(got[0])!!.data)
        // an answer for another order changes nothing
        answer("d2")
        // The cache still holds d1, so the d2 reply must be ignored.
        push("d2")
        assertEquals("Gate d1", order.mFromAddr)
        assertEquals(1, got.size)
    }
}
