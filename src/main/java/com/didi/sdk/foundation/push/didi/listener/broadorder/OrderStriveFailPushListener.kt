/*
 * Abstract listener typed on OspreyOrderStriveFailReq. Its final overrides tie it to the app push
 * message type, the strive-fail payload type and the matching payload class, so subclasses cannot
 * rebind it.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveFailReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class OrderStriveFailPushListener: AbsNormalDiPushListener<OspreyOrderStriveFailReq>() {

    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq
    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeOspreyOrderStriveFailReq
    /**
     * This is kept in step with the base class's generic type argument.
     */
    final override fun getPayloadMsgTypeClazz() = OspreyOrderStriveFailReq::class.java
}
