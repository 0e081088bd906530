/*
 * Binds a listener to messages of type kMsgTypeCdntSvrDownReq and decodes their payload as
 * CdntSvrDownReq. The final overrides leave subclasses only the handling.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.CdntSvrDownReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 * CDNT通知推送
 */
abstract class CndtDiPushListener : AbsNormalDiPushListener<CdntSvrDownReq>() {

    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeCdntSvrDownReq

    /**
     * Gives null, not a PushMessageType, for this message kind.
     */
    final override fun getPayloadTypeEnum(): PushMessageType? = null

    final override fun getPayloadMsgTypeClazz(): Class<CdntSvrDownReq> = CdntSvrDownReq::class.java

}
