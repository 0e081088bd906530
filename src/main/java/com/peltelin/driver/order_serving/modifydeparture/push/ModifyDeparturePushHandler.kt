/*
 * Handles common push message type 114 by logging the raw payload, decoding it into a
 * ModifyDepartureMsg and passing that to ModifyDepartureHelper.onRequestModifyDeparture.
 */
package com.peltelin.driver.order_serving.modifydeparture.push

import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.fortyfivehteiibf.CommonDiPushListener
import com.google.gson.Gson
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureMsg

class ModifyDeparturePushHandler : CommonDiPushListener {

    override fun onReceived(msg: String?) {
        ApiLog.getInstance().info("ModifyDepartureHelper -> ", "modifyDeparturePush commonMsgType = ${getTargetMsgType()}, data = $msg")
        // The parsed message is forwarded even when it is null, so the helper also receives null
        // for a malformed or empty payload.
        ModifyDepartureHelper.onRequestModifyDeparture(parseFromPushMsg(msg))
    }

    private fun parseFromPushMsg(json: String?): ModifyDepartureMsg? {
        return try {
            Gson().fromJson(json, ModifyDepartureMsg::class.java)
        } catch (e: Throwable) {
            null
        }
    }

    override fun getTargetMsgType(): Int {
        return 114
    }
}
