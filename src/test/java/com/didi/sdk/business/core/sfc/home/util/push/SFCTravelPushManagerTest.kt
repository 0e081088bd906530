/*
 * Checks how SFCTravelPushManager routes common message pushes to a registered listener. Type 13
 * becomes an order cancel, 303 an order paid and 3300 a travel cancel, each parsed from the JSON
 * payload. Pushes go in through PushConnectionStandIn after a login. tearDown unregisters the
 * listener, logs out and releases DiPushCenter so push state does not carry into later tests.
 */
package com.didi.sdk.business.core.sfc.home.util.push

import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderCancelModel
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderPaidModel
import com.didi.sdk.business.core.sfc.home.util.push.model.TravelCancelModel
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.PushConnectionStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SFCTravelPushManagerTest {
    private val got = mutableListOf<Any>()
    private val listener = object : SFCTravelPushManager.OnTravelPushListener {
        override fun onReceiveOrderCancel(model: OrderCancelModel) { got.add(model) }
        override fun onReceiveOrderPaid(model: OrderPaidModel) { got.add(model) }
        override fun onReceiveTravelCancel(model: TravelCancelModel) { got.add(model) }
    }

    /**
     * Wraps the type and JSON in a CommonMsgReq protobuf and delivers its bytes as a
     * kPushMessageTypeCommonMsgReq app push.
     */
    private fun push(type: Int, json: String) {
        PushConnectionStandIn.deliverAppPush(
            PushMessageType.kPushMessageTypeCommonMsgReq.value, CommonMsgReq(type, json).toByteArray()
        )
    }

    @After
    fun tearDown() {
        SFCTravelPushManager.unregisterListener(listener)
        LoginInfo.getInstance().logout()
        DiPushCenter.release()
    }

    @Test
    fun pushesFanOutAndStopAfterLastUnregister() {
        LoginInfo.getInstance().login("u", "p", "tok", "d", "ticket")
        SFCTravelPushManager.registerListener(listener)
        push(13, "{\"oid\":\"1\",\"text\":\"t\",\"tts\":\"s\"}")
        // A cancel without an oid produces no callback, so got ends with three models from four
        // pushes.
        push(13, "{\"text\":\"no oid\"}")
        push(303, "{\"oid\":\"2\"}")
        push(3300, "{\"travel_id\":\"9\",\"text\":\"x\"}")
        // Models are compared by equality, in delivery order.
        assertEquals(listOf(OrderCancelModel("1", "t", "s"), OrderPaidModel("2"), TravelCancelModel("9", "x")), got)

        // Once the only listener is unregistered, the 303 push no longer reaches it and the count
        // stays at 3.
        SFCTravelPushManager.unregisterListener(listener)
        push(303, "{\"oid\":\"3\"}")
        assertEquals(3, got.size)
    }
}
