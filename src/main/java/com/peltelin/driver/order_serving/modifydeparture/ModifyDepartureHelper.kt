/*
 * Requests the result of a passenger's departure change and applies it when it matches the running
 * order. onRequestModifyDeparture sends ModifyDepartureRequest, and a response with errno 0 and
 * data goes to handleModifyDepartureResult. That method checks the running order from OrderCache
 * and overwrites its pickup coordinates, address and POI. It then speaks the supplied TTS text and
 * broadcasts the result model, which receivers read back with parseModifyDepartureResult. The only
 * mutable state is the ID of the last TTS task.
 */
package com.peltelin.driver.order_serving.modifydeparture

import android.content.Intent
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.TtsApi
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.ResponseListener
import com.didi.sdk.foundation.tools.sendBroadcast
import com.didi.sdk.tools.utils.StringUtil
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureMsg
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel
import com.peltelin.driver.order_serving.modifydeparture.request.ModifyDepartureRequest
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

object ModifyDepartureHelper {

    const val TAG = "ModifyDepartureHelper -> "

    /**
     * Broadcast action sent with the result. Receivers filter on it, then call
     * parseModifyDepartureResult.
     */
    const val ACTION_RECEIVE_MODIFY_DEPARTURE_RESULT = "action_departure_modified_by_passenger"
    /**
     * Extra key shared by the broadcast writer and parseModifyDepartureResult, so both sides must
     * use this same constant.
     */
    private const val BUNDLE_DATA_MODIFY_DEPARTURE = "bundle_data_modify_departure"

    /**
     * ID of the most recently started TTS task, or -1 before any has played. playTts uses it to
     * cancel the previous announcement.
     */
    private var mTtsTaskId: Int = -1

    @JvmStatic
    fun parseModifyDepartureResult(intent: Intent): ModifyDepartureResultModel? {
        // Returns null when the extra is missing or is not a ModifyDepartureResultModel.
        return intent.getSerializableExtra(BUNDLE_DATA_MODIFY_DEPARTURE) as? ModifyDepartureResultModel
    }

    @JvmStatic
    fun onRequestModifyDeparture(msg: ModifyDepartureMsg?) {
        if (msg == null) return
        ModifyDepartureRequest().send(msg.orderId, msg.modifyId, object : ResponseListener<ModifyDepartureResultModel> {
            override fun onReceiveResponse(api: String?, model: ModifyDepartureResultModel?) {
                // Responses with a nonzero errno or without data are dropped silently, with no
                // log.
                if (model?.data != null && model.errno == 0) {
                    handleModifyDepartureResult(model)
                }
            }

            override fun onReceiveError(api: String?, response: BaseNetResponse?) {
                ApiLog.getLogger().info(TAG, "onRequestModifyDeparture error = ${response?.errno}")
            }

        })
    }

    private fun handleModifyDepartureResult(model: ModifyDepartureResultModel?) {
        val nOrderInfo = OrderCache.getInstance().getRunningOrder()
        if (nOrderInfo == null || nOrderInfo.isFinished()) {
            ApiLog.getLogger().info(TAG, "onReceiveResponse -> runningOrder is null or finished")
            return
        }
        // Status values above 1 stop the update. The log treats these as the stage after passenger
        // pickup, when changing the departure point no longer applies.
        if (nOrderInfo.mStatus > 1) {
            ApiLog.getLogger().info(TAG, "onReceiveResponse -> runningOrder orderStatus = ${nOrderInfo.mStatus}, not getPassenger")
            return
        }
        // The response must belong to the running order. This keeps a late reply for another order
        // from overwriting the current pickup point.
        if (!StringUtil.isEqual(model?.data?.orderId, nOrderInfo.mOrderId)) {
            ApiLog.getLogger().info(TAG, "onReceiveResponse -> orderId not same")
            return
        }
        //更改oderInfo的上车点信息
        model?.data?.let {
            // Missing coordinates become 0.0. Address and POI ID are copied as they are, nulls
            // included.
            nOrderInfo.mFromLat = it.lat ?: 0.0
            nOrderInfo.mFromLng = it.lng ?: 0.0
            nOrderInfo.mFromAddr = it.address
            nOrderInfo.mFromPoiId = it.poiId
        }

        playTts(model?.data?.tts)

        sendModifyDepartureResultBroadcast(model)
    }

    private fun playTts(tts: String?) {
        if (StringUtil.isEmpty(tts)) {
            return
        }
        // An earlier announcement is cancelled first, so a newer departure change is not spoken
        // over an older one.
        if (mTtsTaskId != -1) {
            TtsApi.getInstance().cancel(mTtsTaskId)
        }
        mTtsTaskId = TtsApi.getInstance().play(tts, 3)
    }

    private fun sendModifyDepartureResultBroadcast(model: ModifyDepartureResultModel?) {
        // The model is put in the intent as the extra, so parseModifyDepartureResult can cast it
        // back.
        sendBroadcast(ACTION_RECEIVE_MODIFY_DEPARTURE_RESULT, { intent ->
            intent.putExtra(BUNDLE_DATA_MODIFY_DEPARTURE, model)
        })
    }

}
