/*
 * Binds an abstract push listener to DriverNewOrderComingReq payloads carried as protobuf. Its
 * three final overrides fix the outer message type, the payload type enum and the payload class,
 * so subclasses cannot rebind them.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.DriverNewOrderComingReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 *
 * 使用 protobuf 作为传输协议的
 *
 */
abstract class BroadOrderPushListener: AbsNormalDiPushListener<DriverNewOrderComingReq>() {

    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq
    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeDriverNewOrderComingReq
    /**
     * The class returned here must match the generic type argument given to the base class.
     */
    final override fun getPayloadMsgTypeClazz() = DriverNewOrderComingReq::class.java
}
