/*
 * Abstract listener typed on OspreyOrderStriveSuccReq. Its final overrides fix the app push
 * message type, the strive-success payload type and the payload class, and subclasses cannot
 * override them.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveSuccReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class OrderStriveSucceedPushListener: AbsNormalDiPushListener<OspreyOrderStriveSuccReq>() {

    /**
     * This is the same outer message type as the sibling listeners; only the payload type enum
     * tells them apart.
     */
    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq
    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeOspreyOrderStriveSuccReq
    final override fun getPayloadMsgTypeClazz() = OspreyOrderStriveSuccReq::class.java
}
