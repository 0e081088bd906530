/*
 * JSON counterpart of the protobuf listener base: only outer type 256 is accepted, and the PushMsg
 * type must equal getHhPushDataType.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.protobuf.PushMsg
import com.squareup.wire.Wire
import org.json.JSONObject

/**
 * 有效负载为 JSON 的推送监听：类型相符时把 JSON 交给 [onReceive]（无法解析时为 null）
 */
abstract class HhAbsNormalDiPushListener : AbsPushRcvDataListener(), DiPushListener {

    abstract fun getHhPushDataType(): Int

    abstract fun onReceive(data: JSONObject?)

    final override fun onRcvData(msgType: Int, data: ByteArray) {
        if (msgType != MsgType.kMsgTypeAppPushMessageReq.value) return
        val pushMsg = WIRE.parseFrom(data, PushMsg::class.java)
        if (Wire.get(pushMsg.type, PushMsg.DEFAULT_TYPE) != getHhPushDataType()) return
        // A payload that is not a JSON object reaches onReceive as null instead of throwing, but a
        // PushMsg that cannot be parsed still throws above.
        onReceive(runCatching { JSONObject(Wire.get(pushMsg.payload, PushMsg.DEFAULT_PAYLOAD).utf8()) }.getOrNull())
    }

    companion object {
        private val WIRE = Wire()
    }
}
