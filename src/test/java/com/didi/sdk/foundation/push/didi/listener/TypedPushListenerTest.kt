/*
 * Checks that typed push listeners each decode and receive only pushes of their own type. Three
 * listeners append the decoded message to one list. setUp connects the push manager before adding
 * them, and tearDown removes them before disconnecting. Each case delivers one push, compares the
 * list and clears it before the next case.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.dpush.PushRecvDataManager
import com.didi.sdk.foundation.protobuf.CdntSvrDownReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.protobuf.OspreyOrderStrivedReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.broadorder.OrderStrivenPushListener
import com.didi.sdk.tpush.PushConnectionStandIn
import com.didi.sdk.tpush.contrl.TPushManager
import com.squareup.wire.Message
import com.squareup.wire.Wire
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TypedPushListenerTest {

    /**
     * Shared by all three listeners, so one list shows which listener fired and in what order.
     */
    private val got = mutableListOf<Message>()
    private val fee = object : OrderFeeDiPushListener() {
        override fun onReceived(wire: Wire, msg: OrderRealtimeFeeReqV2) { got.add(msg) }
    }
    private val striven = object : OrderStrivenPushListener() {
        override fun onReceived(wire: Wire, msg: OspreyOrderStrivedReq) { got.add(msg) }
    }
    private val cdnt = object : CndtDiPushListener() {
        override fun onReceived(wire: Wire, msg: CdntSvrDownReq) { got.add(msg) }
    }

    @Before
    fun setUp() {
        TPushManager.getInstance().connect("t")
        listOf(fee, striven, cdnt).forEach { PushRecvDataManager.getInstance().addListener(it) }
    }

    @After
    fun tearDown() {
        listOf(fee, striven, cdnt).forEach { PushRecvDataManager.getInstance().removeListener(it) }
        TPushManager.getInstance().disconnect()
    }

    @Test
    fun eachPayloadGoesToTheListenerOfItsType() {
        val feeMsg = OrderRealtimeFeeReqV2.Builder().oid("o1").total_fee("12.5").build()
        // The fee message is encoded, delivered and decoded, and it must equal the original, oid
        // and total_fee included.
        PushConnectionStandIn.deliverAppPush(PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2.value, feeMsg.toByteArray())
        assertEquals(listOf<Message>(feeMsg), got)

        got.clear()
        PushConnectionStandIn.deliverAppPush(PushMessageType.kPushMessageTypeOspreyOrderStrivedReq.value, ByteArray(0))
        // An empty payload decodes to a message with every field at its default.
        assertEquals(listOf<Message>(OspreyOrderStrivedReq()), got)

        // CDNT has no payload type: the whole message of its own type is the payload
        got.clear()
        // Delivered as a top-level message of the CDNT type rather than wrapped as an app push.
        PushConnectionStandIn.deliver(MsgType.kMsgTypeCdntSvrDownReq.value, ByteArray(0))
        assertEquals(listOf<Message>(CdntSvrDownReq()), got)

        // another payload type reaches none of them
        got.clear()
        PushConnectionStandIn.deliverAppPush(PushMessageType.kPushMessageTypeDriverNewOrderComingReq.value, ByteArray(0))
        assertEquals(emptyList<Message>(), got)
    }
}
