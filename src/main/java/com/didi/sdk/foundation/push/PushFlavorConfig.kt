/*
 * Supplies the push SDK with parameters and behaviour taken from the business layer.
 * resolvePushIdUploadParams merges extra upload params from the app callback into the caller's
 * map. addPushOnKickOffError starts a ticket request chain that checks the push switch, sends
 * appid and ticket as JSON, and reports the result to the listener. An errno of 50000 triggers one
 * more request before an error is reported.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.google.gson.Gson

/**
 * 该类专门托管Push SDK依赖业务的参数或行为
 *
 */
class PushFlavorConfig {
    companion object {
        /**
         * A value of 1 allows one extra request, so a persistent internal error costs two requests
         * in total.
         */
        private const val MAX_RETRY = 1
        private const val ERROR_INTERNAL = 50000

        @JvmStatic
        fun resolvePushIdUploadParams(map: MutableMap<String, Any?>): MutableMap<String, Any?> {
            // 有能力的业务方如果想要提供接口参数，此处可以从外部的某个固定地点获取用作最终发送的成分
            val extraParams = BusinessApi.getInstance().app?.callback?.getExtraPushUploadParams()
            // A null or empty extra map leaves the input unchanged; on duplicate keys, putAll
            // makes the extra value win.
            if (extraParams != null && extraParams.isNotEmpty()) {
                map.putAll(extraParams)
            }
            return map
        }

        /**
         * 请求推送票据，服务端内部错误时重试一次，结果通过callback回调
         */
        @JvmStatic
        fun addPushOnKickOffError(callback: PushConnStateListener.Callback?) {
            requestPushTicket(callback, 0)
        }

        /** retries: the retries this chain has already made. */
        private fun requestPushTicket(callback: PushConnStateListener.Callback?, retries: Int) {
            // 跟随BusinessApi的主开关
            if (BusinessApi.getInstance().app?.isPushEnabled() != true) {
                // A missing app also lands here, since null is not true; -1 is reported and no
                // request is sent.
                callback?.onError(-1)
                return
            }
            val request = NetRequest.Builder()
                .setBaseUrl(NetExecutor.getBaseUrl(ApiConfig.baseUrl))
                .setPath("/passport/login/v5/pushTicket")
                .addParam("q", Gson().toJson(
                    mapOf("appid" to ApiConfig.appId, "ticket" to ApiConfig.ticket)
                ))
                .build()
            NetExecutor.getInstance().execute(
                request,
                object : NetRequestCallback<BaseNetResponse> {
                    override fun onReceiveResponse(id: String?, value: BaseNetResponse) {
                        // Trace: the first call has retries 0, errno 50000 and 0 < 1, so it
                        // recurses with 1; a second 50000 fails 1 < 1 and reports 50000.
                        val rc = retries
                        // With a null callback the response is dropped, and no retry is made.
                        if (callback != null) {
                            if (value.errno == 0) {
                                callback.onSuccess()
                            } else if (value.errno == ERROR_INTERNAL) {
                                // 服务端内部错误，重试1次
                                if (rc < MAX_RETRY) {
                                    requestPushTicket(callback, rc + 1)
                                } else {
                                    callback.onError(value.errno)
                                }
                            } else {
                                // 是真实存在的检测错误码
                                callback.onError(value.errno)
                            }
                        }
                    }

                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        // A transport failure reports -1, the same code as a disabled switch, and
                        // is never retried.
                        callback?.onError(-1)
                    }

                }
            )

        }
    }
}
