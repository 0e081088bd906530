/*
 * Reuses its parent's handling and only sets the payload type to kPushMessageTypeHhCommonMsgReq,
 * whose value is 2.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.PushMessageType

/**
 * 通用推送（[PushMessageType.kPushMessageTypeHhCommonMsgReq]）的内部处理，与 [CommonDiPushListenerInner] 相同
 */
class HhCommonDiPushListenerInner : CommonDiPushListenerInner() {
    override fun getPayloadTypeEnum(): PushMessageType = PushMessageType.kPushMessageTypeHhCommonMsgReq
}
