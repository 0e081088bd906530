package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 * 费用更新推送
 *
 * 封装了费用更新推送的消息类型和有效负载类型
 */
abstract class OrderFeeDiPushListener : AbsNormalDiPushListener<OrderRealtimeFeeReqV2>() {

    /**
     * 固定为[MsgType.kMsgTypeAppPushMessageReq]
     */
    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    /**
     * 固定为[PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2]
     */
    final override fun getPayloadTypeEnum(): PushMessageType = PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2

    /**
     * 固定为[OrderRealtimeFeeReqV2]
     */
    final override fun getPayloadMsgTypeClazz(): Class<OrderRealtimeFeeReqV2> = OrderRealtimeFeeReqV2::class.java

}
