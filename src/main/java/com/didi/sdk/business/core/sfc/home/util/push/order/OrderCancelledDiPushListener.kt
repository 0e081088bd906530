/*
 * Turns a raw push payload into an OrderCancelModel and hands it to the callback passed to the
 * constructor. An empty payload, invalid JSON or a missing "oid" ends without a callback, and
 * parse failures are logged.
 */
package com.didi.sdk.business.core.sfc.home.util.push.order

import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.fortyfivehteiibf.CommonDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderCancelModel
import com.didi.sdk.tools.utils.TextUtil
import org.json.JSONObject

/**
 * 订单取消通知
 */
class OrderCancelledDiPushListener(private val block: (OrderCancelModel) -> Unit) : CommonDiPushListener {

    companion object {
        private const val TAG = "OrderCancelledDiPushListener -> "
    }

    override fun getTargetMsgType(): Int = 13

    override fun onReceived(msg: String?) {
        if (TextUtil.isEmpty(msg)) {
            return
        }
        try {
            // optString returns an empty string when "oid" is absent, so the check below drops
            // messages that carry no order id.
            val orderId = JSONObject(msg).optString("oid")
            if (TextUtil.isEmpty(orderId)) {
                return
            }
            // The title and toast text may come out as empty strings; only the order id is
            // required before the callback runs.
            val title = JSONObject(msg).optString("text")
            val toastMsg = JSONObject(msg).optString("tts")
            block(OrderCancelModel(orderId, title, toastMsg))
        } catch (e: Exception) {
            e.printStackTrace()
            ApiLog.getInstance().log(TAG, "parse passenger cancel err")
        }
    }
}
