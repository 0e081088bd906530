/*
 * Handles a travel-cancel push. The raw payload is logged and parsed as JSON, and its "travel_id"
 * and "text" fields are wrapped in a TravelCancelModel for the constructor callback. An empty
 * payload, invalid JSON or a missing travel id ends without a callback.
 */
package com.didi.sdk.business.core.sfc.home.util.push.order

import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.fortyfivehteiibf.CommonDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.TravelCancelModel
import com.didi.sdk.tools.utils.TextUtil
import org.json.JSONObject

/**
 * 行程取消通知
 */
class TravelCancelMsgDiPushListener(private val block: (TravelCancelModel) -> Unit) : CommonDiPushListener {

    companion object {
        private const val TAG = "TravelCancelMsgDiPushListener -> "
    }

    override fun getTargetMsgType(): Int = 3300

    override fun onReceived(msg: String?) {
        ApiLog.getInstance().log(TAG, "commonMsgType = ${getTargetMsgType()}, data = $msg")
        parseFromPushMsg(msg)
    }

    private fun parseFromPushMsg(data: String?) {
        if (TextUtil.isEmpty(data)) {
            return
        }
        try {
            val jsonObject = JSONObject(data)
            // Both fields are read before the id check. For a missing key optString yields an
            // empty string, so {"text":"x"} gives travelId "" and returns early.
            val travelId = jsonObject.optString("travel_id")
            val title = jsonObject.optString("text")
            if (TextUtil.isEmpty(travelId)) {
                return
            }
            // The title may be empty; only the travel id is required.
            block(TravelCancelModel(travelId, title))
        } catch (e: Exception) {
            ApiLog.getInstance().log(TAG, "parse error")
        }
    }
}
