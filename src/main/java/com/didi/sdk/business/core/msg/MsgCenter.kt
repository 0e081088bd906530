/*
 * showList wires a fresh adapter and fires one message-list request. On success the adapter keeps
 * only messages that have a card, and each kept message is passed to speakIfNew. Call init first:
 * without a config the factory is null, so no message gets a card and none is shown or spoken.
 */
package com.didi.sdk.business.core.msg

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.TtsApi
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.business.core.msg.api.MsgTTSInterceptorServiceProvider
import com.didi.sdk.business.core.msg.api.model.Msg
import com.didi.sdk.business.core.msg.api.model.MsgListResponse
import com.didi.sdk.business.core.msg.api.settings.MsgCenterConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * The message center: loads the logged-in driver's messages from the driver API, lists them with the
 * cards of the app's card factory, and speaks each message it has not seen before unless the app's
 * TTS interceptor mutes it.
 */
object MsgCenter {
    private const val TAG = "MsgCenter"
    const val API_MSG_LIST = "dGetMsgList/index"
    /**
     * The priority handed to the TTS player with every spoken message.
     */
    private const val TTS_PRIORITY = 1

    var config: MsgCenterConfig? = null
        private set
    /**
     * The ids spoken since the process began; it is never cleared. A null id counts once, so only
     * the first message without an id is spoken.
     */
    private val seen = HashSet<String?>()

    @JvmStatic
    fun init(config: MsgCenterConfig) {
        this.config = config
    }

    /** Shows the center's list in the view and loads the messages into it. */
    @JvmStatic
    fun showList(list: RecyclerView) {
        // Each call makes a new adapter, so the list shows only this request's messages.
        val adapter = MsgListAdapter(config?.cardFactory)
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        val request = NetRequest.Builder()
            .setBaseUrl(UserInfo.getInstance().apiV1DriverUrl)
            .setApi(API_MSG_LIST)
            .build()
        NetExecutor.getInstance(UserInfo.getInstance().session).execute(request,
            object : NetRequestCallback<MsgListResponse> {
                override fun onReceiveResponse(uiTag: String?, response: MsgListResponse?) {
                    // On failure the list stays empty, and only the errno is logged.
                    if (response == null || !response.isSuccess) {
                        ApiLog.getInstance().info(TAG, "msg list not loaded: errno " + response?.errno)
                        return
                    }
                    // setMsgs returns only the messages that have a card, so a message left out of
                    // the list is never spoken.
                    adapter.setMsgs(list, response.data?.msgs.orEmpty()).forEach { speakIfNew(it) }
                }

                override fun onReceiveError(uiTag: String?, error: BaseNetResponse?) {
                    ApiLog.getInstance().info(TAG, "msg list not loaded: " + error?.errmsg)
                }
            })
    }

    private fun speakIfNew(msg: Msg) {
        // add returns false for an id already seen, which stops a repeat from being spoken on a
        // later load.
        if (!seen.add(msg.id)) return
        val interceptor = ServiceLoader.load(MsgTTSInterceptorServiceProvider.IMsgCenterTTSInterceptor::class.java).get()
        // With no interceptor the call yields null, which is not true, so the message is spoken.
        if (interceptor?.isIntercepted(msg.isEmergency) == true) return
        TtsApi.getInstance().play(msg.content, TTS_PRIORITY)
    }
}
