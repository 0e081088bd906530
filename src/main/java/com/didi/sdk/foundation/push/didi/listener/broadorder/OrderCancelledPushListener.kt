/*
 * Abstract listener for order-cancelled pushes, typed on DriverOrderCancelledReq. Its final
 * overrides pin the outer message type, the payload type enum and the payload class, so subclasses
 * cannot change them.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.DriverOrderCancelledReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 *
 * 收到取消的推送
 *
 */
abstract class OrderCancelledPushListener : AbsNormalDiPushListener<DriverOrderCancelledReq>() {

    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq
    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeDriverOrderCancelledReq
    /**
     * This must name the same class as the generic argument above.
     */
    final override fun getPayloadMsgTypeClazz() = DriverOrderCancelledReq::class.java
}
