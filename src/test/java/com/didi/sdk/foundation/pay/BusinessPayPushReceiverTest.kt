/*
 * Tests how a driver pay push becomes a paid order and a notice to the driver, with repeats of an
 * oid dropped. Pushes are delivered as encoded DriverMsgPayReq bytes through
 * PushConnectionStandIn. Status comes back through PayServiceProviderImpl's shared listeners list
 * and a toast.
 */
package com.didi.sdk.foundation.pay

import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.PushConnectionStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import payrouter.PayRouter

@RunWith(RobolectricTestRunner::class)
class BusinessPayPushReceiverTest {

    private val statuses = mutableListOf<String>()
    private val listener = object : PayServiceProviderImpl.PayStatusListener {
        override fun onPayStatus(oid: String, isPaid: Boolean, msg: String) {
            statuses.add("$oid $isPaid $msg")
        }
    }

    /**
     * The listener list, login and push center are shared state, so they are reset after each
     * test.
     */
    @After
    fun tearDown() {
        PayServiceProviderImpl.listeners.remove(listener)
        LoginInfo.getInstance().logout()
        DiPushCenter.release()
    }

    /**
     * Sends a push of the pay-request message type carrying the given oid.
     */
    private fun pay(oid: String) = PushConnectionStandIn.deliverAppPush(
        PushMessageType.kPushMessageTypeDriverMsgPayReq.value, DriverMsgPayReq(oid).toByteArray()
    )

    @Test
    fun aPayPushIsHandledOnceAndARepeatOfItsOidIsDropped() {
        LoginInfo.getInstance().login("u", "p", "tok", "d", "ticket")
        PayServiceProviderImpl.listeners.add(listener)
        // Registering o1 with the order manager is what lets the pay SDK mark it paid.
        val order = PayRouter.PayOrder("o1").also { PayRouter.getInstance().orderManager.putOrder(it) }

        pay("o1")
        pay("o1")
        // The repeated o1 and the empty oid add no status.
        pay("")
        // the app's pay API hands the push to the pay SDK, and the driver is told
        assertTrue(order.paid)
        assertEquals(listOf("o1 true 乘客已支付"), statuses)
        assertEquals("乘客已支付", ShadowToast.getTextOfLatestToast())

        // an order the pay SDK does not hold is not remembered: its repeat is handled again
        pay("o2")
        pay("o2")
        // o2 is not held by the order manager, so both of its pushes reach the listener: one
        // status from o1 plus two from o2.
        assertEquals(3, statuses.size)
    }
}
