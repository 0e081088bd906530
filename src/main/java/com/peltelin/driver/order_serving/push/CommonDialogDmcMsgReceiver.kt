/*
 * Reacts to DMC push type 991008 carrying a dialog result, acting only when the push's order id
 * matches the order held in OrderCache and its scene type is pick-up. In that case, if the cached
 * order allows interception, the embedded intercept JSON is decoded into an InterceptModel and
 * passed with the current activity to ServingInterceptUtil.doIntercept. A missing payload, cached
 * order, model or activity ends handling silently.
 */
package com.peltelin.driver.order_serving.push

import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.fortyfivehteiibf.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMessage
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.tools.utils.StringUtils
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.didi.sdk.business.api.ActivityStackProvider
import com.peltelin.driver.order_serving.carpool.intercept.ServingInterceptUtil

class CommonDialogDmcMsgReceiver : DmcDiPushListener<CommonDialogDmcResultMsg> {

    override fun onReceived(dmcMsg: DmcMessage<CommonDialogDmcResultMsg>) {
        ApiLog.getInstance().info("CommonDialogDmcMsgReceiver -> ", "msgType = ${getTargetMsgTypes()}, data = ${dmcMsg.data}")
        val msg = dmcMsg.data ?: return
        val info = OrderCache.getInstance().getOrderInfo() ?: return

        // Only handle pushes that belong to the cached order
        if (!StringUtils.isEmpty(msg.orderId) && msg.orderId.equals(info.mOrderId)) {
            if (msg.type == CommonDialogShowSceneType.SCENE_TYPE_PICK_UP) {
                if (!info.isInterceptAllowed) {
                    return
                }
                val model = parseFromPushMsg(msg.interceptJson) ?: return
                val activity = ActivityStackProvider.getInstance().currentActivity() ?: return
                ServingInterceptUtil.doIntercept(activity, model)
            }
        }
    }

    /**
     * Returns null for an empty string and for JSON that Gson cannot parse, so the caller needs
     * only one null check.
     */
    private fun parseFromPushMsg(json: String?): InterceptModel? {
        if (StringUtils.isEmpty(json)) {
            return null
        }
        return try {
            Gson().fromJson(json, InterceptModel::class.java)
        } catch (e: Throwable) {
            null
        }
    }

    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(991008)
    }
}
