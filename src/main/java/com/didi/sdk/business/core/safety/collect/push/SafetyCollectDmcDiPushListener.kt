/*
 * Handles command-center pushes of message type 991006 by starting a safety collection with the
 * message's backParams, passing an empty string when backParams is null.
 */
package com.didi.sdk.business.core.safety.collect.push

import android.util.Log

import com.didi.sdk.business.api.push.model.DmcMessage
import com.didi.sdk.business.api.fortyfivehteiibf.DmcDiPushListener
import com.didi.sdk.business.core.safety.collect.SafetyCollectManager
import com.didi.sdk.business.core.safety.collect.model.CollectCmdMsg

/**
 * 指令中心下发执行安全采集指令
 */
class SafetyCollectDmcDiPushListener : DmcDiPushListener<CollectCmdMsg> {
    override fun onReceived(dmcMsg: DmcMessage<CollectCmdMsg>) {
        Log.d("SafetyCollect", "收到安全采集指令: backParams=${dmcMsg.data.backParams}")
        SafetyCollectManager.startCollect(dmcMsg.data.backParams ?: "")
    }

    /**
     * Declares the single message type this listener subscribes to.
     */
    override fun getTargetMsgTypes(): IntArray = intArrayOf(991006)
}
