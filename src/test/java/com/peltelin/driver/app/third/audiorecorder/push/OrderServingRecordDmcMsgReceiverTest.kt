/*
 * Sends unify push messages through PushConnectionStandIn.deliverJson and checks that
 * OrderServingRecordDmcMsgReceiver writes the pushed record status into the order held by
 * OrderCache. A message without data must change nothing and only leave a log line. tearDown
 * clears the cached order, logs out and releases DiPushCenter, so the next test starts with no
 * receivers and no user.
 */
package com.peltelin.driver.app.third.audiorecorder.push

import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.PushConnectionStandIn
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderServingRecordDmcMsgReceiverTest {

    @After
    fun tearDown() {
        OrderCache.getInstance().setOrderInfo(null)
        LoginInfo.getInstance().logout()
        DiPushCenter.release()
    }

    private fun push(json: String) = PushConnectionStandIn.deliverJson(PushMessageType.kPushMessageTypeUnifyReq.value, json)

    @Test
    fun recordStatusGoesToTheCachedOrder() {
        // A logged-in user and a cached order with id r1 must exist before delivery; the pushed
        // orderId matches that id.
        LoginInfo.getInstance().login("u", "p", "tok", "d", "ticket")
        val order = NOrderInfo().apply { mOrderId = "r1" }
        OrderCache.getInstance().setOrderInfo(order)
        // the registered receivers are loaded in the background: deliver until they are there
        for (i in 0 until 40) {
            push("{\"msg_type\":991004,\"data\":{\"orderId\":\"r1\",\"recordStatus\":2}}")
            if (order.mRecordStatus == 2) break
            Thread.sleep(50)
        }
        assertEquals(2, order.mRecordStatus)
        // a message without data is only logged
        push("{\"msg_type\":991004}")
        // The status stays at 2 from the earlier message, and the last ApiLog line records "data =
        // null".
        assertEquals(2, order.mRecordStatus)
        assertTrue(ApiLog.getInstance().service.lines.last().contains("data = null"))
    }
}
