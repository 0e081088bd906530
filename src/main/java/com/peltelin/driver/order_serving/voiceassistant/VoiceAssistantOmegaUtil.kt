/*
 * Reports analytics events for the voice assistant through the tracker singleton.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.business.api.OmegaTracker
import kotlin.jvm.JvmStatic

class VoiceAssistantOmegaUtil {

    companion object {

        /**
         * 埋点上报：语音辅助卡片展示
         *
         * @param orderId 订单号
         */
        @JvmStatic
        fun voiceAssistantCardShow(orderId: String?) {
            val params = mutableMapOf<String, Any>()

            // order_id is left out rather than sent as null when no order id is given, because the
            // map holds only non-null values.
            if (null != orderId) {
                params["order_id"] = orderId
            }

            // 埋点
            OmegaTracker.getInstance().trackEvent("hh_voice_assistant_card_sw", params)
        }
    }
}
