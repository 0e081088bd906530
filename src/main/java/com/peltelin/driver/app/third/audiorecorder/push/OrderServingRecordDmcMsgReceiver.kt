/*
 * Handles push messages that carry a recording status for an order, and writes that status into
 * the shared order cache under the message's order id.
 */
package com.peltelin.driver.app.third.audiorecorder.push

import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.fortyfivehteiibf.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMessage
import com.peltelin.driver.app.third.audiorecorder.push.model.PushRecordMsg
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

class OrderServingRecordDmcMsgReceiver : DmcDiPushListener<PushRecordMsg> {

    override fun onReceived(dmcMsg: DmcMessage<PushRecordMsg>) {
        ApiLog.getInstance().info("OrderServingRecordDmcMsgReceiver -> ", "msgType = ${getTargetMsgTypes()}, data = ${dmcMsg.data}")
        // The message is logged before this check, so a push with null data is still logged and
        // then dropped without touching the cache.
        val pushRecordMsg = dmcMsg.data ?: return

        OrderCache.getInstance().update(pushRecordMsg.orderId, pushRecordMsg.recordStatus)
    }

    override fun getTargetMsgTypes(): IntArray {
        // This listener asks for exactly one message type, and the log line above prints this same
        // array.
        return intArrayOf(991004)
    }

}
