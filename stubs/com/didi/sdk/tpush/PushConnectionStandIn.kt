// Push server stand-in: the far end of the push link; a run or a test delivers messages and reads what the app sent.
package com.didi.sdk.tpush

import com.didi.sdk.dpush.PushRecvDataManager
import com.didi.sdk.protobuf.MsgType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.PushClient
import com.didi.sdk.tpush.contrl.TPushManager
import java.util.concurrent.CopyOnWriteArrayList
import okio.ByteString

object PushConnectionStandIn {

    class Sent(val type: Int, val bytes: ByteArray, val seqId: Long)

    /** What the app sent up the link, oldest first. */
    @JvmStatic
    val sent = CopyOnWriteArrayList<Sent>()

    internal fun onSent(type: Int, bytes: ByteArray, seqId: Long) {
        sent.add(Sent(type, bytes, seqId))
    }

    /** Delivers a message of [msgType]; false (nothing arrives) while the link is down. */
    @JvmStatic
    fun deliver(msgType: Int, bytes: ByteArray): Boolean {
        if (!TPushManager.getInstance().isConnected()) return false
        PushClient.getClient().dispatch(msgType, bytes)
        PushRecvDataManager.getInstance().dispatch(msgType, bytes)
        return true
    }

    /** Delivers an app push message: a payload of [payloadType] (protobuf bytes), with an optional push id. */
    @JvmStatic
    @JvmOverloads
    fun deliverAppPush(payloadType: Int, payload: ByteArray, pId: Long? = null): Boolean {
        val msg = PushMsg(payloadType, ByteString.of(*payload), pId)
        return deliver(MsgType.kMsgTypeAppPushMessageReq.value, msg.toByteArray())
    }

    /** Delivers an app push message whose payload of [payloadType] is JSON text. */
    @JvmStatic
    fun deliverJson(payloadType: Int, json: String): Boolean =
        deliverAppPush(payloadType, json.toByteArray(Charsets.UTF_8))

    /** The server's answer to a sign-in, or a kick-off: 0 ok, 110/-17 ticket expired, 130/-21 sign invalid, ... */
    @JvmStatic
    fun answer(retCode: Int) {
        TPushManager.getInstance().notifyRetCode(retCode)
    }
}
