/*
 * Sends fixed-name tracking events with no attributes for taps on the personal center and message
 * center entries of the home title bar.
 */
package com.peltelin.driver.util

import com.didi.sdk.business.api.OmegaTracker

/**
 * Click events of the home title bar.
 */
object TrackUtil {
    const val EVENT_PERSONAL_CENTER_CK = "hh_home_personal_center_ck"
    const val EVENT_MSG_CENTER_CK = "hh_home_msg_center_ck"

    @JvmStatic
    fun trackPersonalCenterClick() = OmegaTracker.getInstance().trackEvent(EVENT_PERSONAL_CENTER_CK)

    @JvmStatic
    fun trackMsgCenterClick() = OmegaTracker.getInstance().trackEvent(EVENT_MSG_CENTER_CK)
}
