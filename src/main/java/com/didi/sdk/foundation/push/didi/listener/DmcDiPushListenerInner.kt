/*
 * Differs from its parent only in the push type it answers to: 4, the value of
 * kPushMessageTypeDmcReq.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.PushMessageType

/**
 * DMC 推送（[PushMessageType.kPushMessageTypeDmcReq]）的内部处理，与 [HhDmcDiPushListenerInner] 相同
 */
class DmcDiPushListenerInner : HhDmcDiPushListenerInner() {
    override fun getHhPushDataType(): Int = PushMessageType.kPushMessageTypeDmcReq.value
}
