/*
 * Base for protobuf push listeners. Subclasses name the outer type, an optional payload type and
 * the class to parse, and they receive the result in onReceived. All decoding happens in
 * onRcvData, with one Wire instance shared by every subclass.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.protobuf.PushMsg
import com.squareup.wire.Message
import com.squareup.wire.Wire

/**
 * 使用 protobuf 的推送监听：消息类型相符时解析出有效负载并交给 [onReceived]
 */
abstract class AbsNormalDiPushListener<T : Message> : AbsPushRcvDataListener(), DiPushListener {

    abstract fun getMsgTypeEnum(): MsgType

    /**
     * 有效负载类型；为 null 时整条消息即有效负载
     */
    abstract fun getPayloadTypeEnum(): PushMessageType?

    abstract fun getPayloadMsgTypeClazz(): Class<T>

    abstract fun onReceived(wire: Wire, msg: T)

    final override fun onRcvData(msgType: Int, data: ByteArray) {
        if (msgType != getMsgTypeEnum().value) return
        val payloadType = getPayloadTypeEnum()
        // With outer type 256 and PushMsg type 12, a payment listener gets the payload bytes,
        // while type 5 returns without a callback. A parse failure at either step is thrown to the
        // caller, not caught.
        val payload = if (payloadType == null) data else {
            val pushMsg = WIRE.parseFrom(data, PushMsg::class.java)
            if (Wire.get(pushMsg.type, PushMsg.DEFAULT_TYPE) != payloadType.value) return
            Wire.get(pushMsg.payload, PushMsg.DEFAULT_PAYLOAD).toByteArray()
        }
        onReceived(WIRE, WIRE.parseFrom(payload, getPayloadMsgTypeClazz()))
    }

    companion object {
        private val WIRE = Wire()
    }
}
