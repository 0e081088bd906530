/*
 * Fixes the routing of the protobuf listener base for payment pushes: outer type 256, payload type
 * 12, parsed as DriverMsgPayReq. The overrides are final, so a subclass supplies only
 * handlePayPush, which receives the parsed message together with the shared Wire.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.squareup.wire.Wire

/**
 * 支付推送
 */
abstract class PayDiPushListener : AbsNormalDiPushListener<DriverMsgPayReq>() {

    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum(): PushMessageType = PushMessageType.kPushMessageTypeDriverMsgPayReq

    final override fun getPayloadMsgTypeClazz(): Class<DriverMsgPayReq> = DriverMsgPayReq::class.java

    final override fun onReceived(wire: Wire, msg: DriverMsgPayReq) = handlePayPush(wire, msg)

    abstract fun handlePayPush(wire: Wire, msg: DriverMsgPayReq)
}
