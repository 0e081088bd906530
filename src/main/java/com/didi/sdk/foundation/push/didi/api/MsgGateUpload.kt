/*
 * Reports the arrival of app push messages. Registered as a push receive listener, it keeps only
 * responses of the app-push-request message type and decodes their raw bytes as a PushMsg with
 * Wire. It then sends that message's p_id, an arrived state and the push client's token as a GET
 * request. generateKey builds its key from the same message type that onReceive checks.
 */
package com.didi.sdk.foundation.push.didi.api

import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.push.PushFlavorConfig
import com.didi.sdk.foundation.push.PushUtil
import com.didi.sdk.protobuf.MsgType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.squareup.wire.Wire

@ServiceProvider(PushReceiveListener::class)
class MsgGateUpload : PushReceiveListener<ByteArrayPushResponse>, PushKey {

    override fun onReceive(response: ByteArrayPushResponse) {
        val msgType = response.msgType
        if (msgType == MsgType.kMsgTypeAppPushMessageReq.value) {
            // Any parse failure simply skips the upload
            val pushMsg = runCatching {
                sWire.parseFrom(response.originData, PushMsg::class.java)
            }.getOrNull()
            // Messages that decode but carry no p_id are not reported.
            if (pushMsg != null && pushMsg.p_id != null) {
                uploadPushId(pushMsg.p_id.toString())
            }
        }
    }

    private fun uploadPushId(pid: String) {
        // The callback is null, so the response is ignored. The map goes through
        // PushFlavorConfig.resolvePushIdUploadParams, and its result is what gets sent.
        NetExecutor.getInstance().execute<Any>(
            NetRequest.Builder()
                .requestType(NetRequestType.GET)
                .baseUrl(
                    NetExecutor.getBaseUrl(PushUtil.getEnvironment())
                )
                .path("/server/msgmonitor/update")
                .params(
                    PushFlavorConfig.resolvePushIdUploadParams(
                        mutableMapOf(
                            "p_id" to pid,
                            "state" to MSG_ARRIVED_PASS,
                            "token" to PushClient.getClient()
                                .option
                                .token
                        )
                    )
                )
                .build(),
            null
        )
    }

    override fun generateKey(): Long {
        return PushKey.Creator.createPushMsgKey(MsgType.kMsgTypeAppPushMessageReq.value)
            .generateKey()
    }

    companion object {
        /**
         * Value sent as the "state" parameter of each upload.
         */
        private const val MSG_ARRIVED_PASS = 3

        /**
         * Single lazily created Wire instance, shared by all listener instances for decoding.
         */
        private val sWire: Wire by lazy { Wire() }
    }
}
