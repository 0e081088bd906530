/*
 * Turns a realtime-fee push message into an OrderFeeInfo and passes it to ChargeFeeHandler. The
 * plutus data is saved in OrderCache under the order ID before the fee is parsed. Any exception
 * while reading or parsing is logged and dropped.
 */
package com.peltelin.driver.order_serving.charge

import android.text.TextUtils
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.push.didi.listener.OrderFeeDiPushListener
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.squareup.wire.Wire

class ChargeMsgDiPushListener : OrderFeeDiPushListener() {
    override fun onReceived(wire: Wire, msg: OrderRealtimeFeeReqV2) {
        val info = OrderFeeInfo()
        try {
            info.orderId = Wire.get(msg.oid, "")
            // Messages without an order ID are ignored, so nothing is cached or handled for them.
            if (TextUtils.isEmpty(info.orderId)) {
                return
            }
            info.timestamp = Wire.get(msg.timestamp, OrderRealtimeFeeReqV2.DEFAULT_TIMESTAMP).toInt() //服务器时间戳
            val plutusData = Wire.get(msg.plutus_data, "")
            OrderCache.getInstance().savePlutusData(info.orderId, plutusData)
            var totalFee: String? = Wire.get(msg.total_fee, "")
            if (TextUtils.isEmpty(totalFee)) {
                totalFee = "0"
            }
            info.totalFee = totalFee
            ApiLog.getLogger()
                    .info("ChargeMsgDiPushListener ->  getFee >>tottal= " + info.totalFee + " , OrderID=  " + info.orderId)
            info.fee = totalFee?.toDouble()!!
            ChargeFeeHandler.handleFee(info)
        } catch (e: Exception) {
            ApiLog.getLogger().error("ChargeMsgDiPushListener -> failed to parse realtime fee. ", e)
        }
    }
}
