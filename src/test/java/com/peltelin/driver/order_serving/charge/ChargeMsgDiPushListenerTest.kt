/*
 * Feeds realtime-fee pushes through PushConnectionStandIn as protobuf bytes and checks what
 * ChargeFeeHandler and OrderCache keep for each order id. A user is logged in before delivery.
 * tearDown logs out and releases DiPushCenter, so the next test starts without a live push
 * connection.
 */
package com.peltelin.driver.order_serving.charge

import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.PushConnectionStandIn
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChargeMsgDiPushListenerTest {

    @After
    fun tearDown() {
        LoginInfo.getInstance().logout()
        DiPushCenter.release()
    }

    /**
     * The plutus data is "plutus-" plus the fee text, so each cached value shows which push wrote
     * it; the timestamp is fixed at 5.
     */
    private fun push(oid: String?, fee: String?) = PushConnectionStandIn.deliverAppPush(
        PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2.value,
        OrderRealtimeFeeReqV2.Builder().oid(oid).total_fee(fee).plutus_data("plutus-$fee").timestamp(5L).build().toByteArray()
    )

    @Test
    fun realtimeFeeIsKeptPerOrder() {
        LoginInfo.getInstance().login("u", "p", "tok", "d", "ticket")
        // Delivery of the first push reports true.
        assertTrue(push("fee-1", "12.5"))
        // "12.5" parses exactly to 12.5, hence the zero delta.
        assertEquals(12.5, ChargeFeeHandler.getFee("fee-1")!!.fee, 0.0)
        assertEquals("plutus-12.5", OrderCache.getInstance().getPlutusData("fee-1"))
        // an empty fee counts as 0
        push("fee-2", "")
        assertEquals(0.0, ChargeFeeHandler.getFee("fee-2")!!.fee, 0.0)
        // a fee that is no number is logged: its plutus data stays cached, no fee is kept
        push("fee-3", "abc")
        assertNull(ChargeFeeHandler.getFee("fee-3"))
        assertEquals("plutus-abc", OrderCache.getInstance().getPlutusData("fee-3"))
        // no order id: dropped before anything is cached
        push("", "7")
        assertNull(ChargeFeeHandler.getFee(""))
        assertNull(OrderCache.getInstance().getPlutusData(""))
    }
}
