/*
 * Listens for DMC push type 991005 and, after logging the raw data, records a tracking event with
 * the order id and order status from the payload. Pushes without data are logged but not tracked.
 */
package com.peltelin.driver.order_serving.push

import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.fortyfivehteiibf.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMessage

class ServingNoLocationDmcMsgReceiver : DmcDiPushListener<ServingNoLocationMsg> {

    override fun onReceived(dmcMsg: DmcMessage<ServingNoLocationMsg>) {
        ApiLog.getInstance().info("ServingNoLocationDmcMsgReceiver -> ", "msgType = ${getTargetMsgTypes()}, data = ${dmcMsg.data}")

        val msg = dmcMsg.data ?: return
        OmegaTracker.getInstance().trackEvent("hh_tech_serving_no_location_push_resp_ck",
            mapOf("oid" to msg.oid, "order_status" to msg.orderStatus))
    }

    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(991005)
    }
}
