/*
 * Abstract listener typed on OspreyOrderStrivedReq. Final overrides bind it to the app push
 * message type, the strived payload type enum and the matching payload class.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStrivedReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class OrderStrivenPushListener: AbsNormalDiPushListener<OspreyOrderStrivedReq>() {

    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq
    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeOspreyOrderStrivedReq
    /**
     * This returns the same type as the generic argument, so the declared payload and its class
     * agree.
     */
    final override fun getPayloadMsgTypeClazz() = OspreyOrderStrivedReq::class.java
}
