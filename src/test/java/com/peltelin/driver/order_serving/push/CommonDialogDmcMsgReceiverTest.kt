/*
 * Sends a unified JSON push with msg_type 991008 that carries an order id, a type and a nested
 * intercept JSON. Only a push that matches the cached order, has type 1 and meets an order that
 * allows interception runs the intercept and resumes the order through the stub router. The face
 * is marked verified because a verified face is what lets the type-5 intercept resume (see
 * ServingInterceptUtilTest). tearDown clears face state, cache, login and the push center.
 */
package com.peltelin.driver.order_serving.push

import android.app.Activity
import com.didi.sdk.business.api.FaceVerifyServer
import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.business.api.serving.ServingOrderService
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.PushConnectionStandIn
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonDialogDmcMsgReceiverTest {

    private val resumed = mutableListOf<String>()

    @After
    fun tearDown() {
        FaceVerifyServer.verified = false
        OrderCache.getInstance().setOrderInfo(null)
        LoginInfo.getInstance().logout()
        DiPushCenter.release()
    }

    /**
     * interceptJson is JSON inside a JSON string, so its quotes are escaped twice: once for Kotlin
     * and once for the outer JSON.
     */
    private fun push(oid: String, type: Int = 1) = PushConnectionStandIn.deliverJson(
        PushMessageType.kPushMessageTypeUnifyReq.value,
        "{\"msg_type\":991008,\"data\":{\"orderId\":\"$oid\",\"type\":$type,\"interceptJson\":\"{\\\"type\\\":5,\\\"otherData\\\":{}}\"}}"
    )

    @Test
    fun pickUpInterceptOfTheCachedOrderRuns() {
        LoginInfo.getInstance().login("u", "p", "tok", "d", "ticket")
        // A running activity is started and left up while the push is handled.
        Robolectric.buildActivity(Activity::class.java).setup()
        OrderCache.getInstance().setOrderInfo(NOrderInfo().apply { mOrderId = "c1"; mStatus = 1 })
        ServingOrderService.getInstance().setRouter(object : ServingOrderService.Router {
            override fun resumeOrder(orderId: String) { resumed.add(orderId) }
        })
        FaceVerifyServer.verified = true
        // the registered receivers are loaded in the background: deliver until they are there
        for (i in 0 until 40) {
            push("c1")
            // Stops at the first resume, so exactly one matching push has taken effect before the
            // negative cases.
            if (resumed.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals(listOf("c1"), resumed)
        // another order, another scene, or an order that does not allow it: nothing runs
        push("c2")
        push("c1", type = 2)
        // The flag is cleared on the cached order object itself, so the next push sees it.
        OrderCache.getInstance().getOrderInfo()!!.isInterceptAllowed = false
        push("c1")
        // None of the three later pushes resumed anything; the list still holds only the first c1.
        assertEquals(listOf("c1"), resumed)
    }
}
