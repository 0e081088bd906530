/*
 * Logs each received payload, then pulls out the order id and reports it to the constructor
 * callback as an OrderPaidModel. A payload that is empty, is not valid JSON or lacks "oid" stops
 * without a callback.
 */
package com.didi.sdk.business.core.sfc.home.util.push.order

import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.fortyfivehteiibf.CommonDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderPaidModel
import com.didi.sdk.tools.utils.TextUtil
import org.json.JSONObject

/**
 * 订单支付通知
 */
class OrderPayMsgDiPushListener(private val block: (OrderPaidModel) -> Unit) : CommonDiPushListener {

    companion object {
        private const val TAG = "OrderPayMsgDiPushListener -> "
    }

    /**
     * onReceived also includes this type value in its log line.
     */
    override fun getTargetMsgType(): Int = 303

    override fun onReceived(msg: String?) {
        // Logging happens before validation, so even empty or malformed payloads leave a log
        // entry.
        ApiLog.getInstance().log(TAG, "commonMsgType = ${getTargetMsgType()}, data = $msg")
        parseFromPushMsg(msg)
    }

    private fun parseFromPushMsg(data: String?) {
        if (TextUtil.isEmpty(data)) {
            return
        }
        try {
            val jsonObject = JSONObject(data)
            val orderId = jsonObject.optString("oid")
            if (TextUtil.isEmpty(orderId)) {
                return
            }
            block(OrderPaidModel(orderId))
        } catch (e: Exception) {
            e.printStackTrace()
            ApiLog.getInstance().log(TAG, "parse error")
        }
    }
}
