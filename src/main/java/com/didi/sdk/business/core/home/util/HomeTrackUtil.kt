/*
 * Sends the show and click events of the title message bubble, with no parameters.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.OmegaTracker

/** Tracking of the home title's message bubble. */
object HomeTrackUtil {
    @JvmStatic
    fun trackMsgShow() {
        OmegaTracker.instance.trackEvent("hh_home_msg_bubble_sw")
    }

    @JvmStatic
    fun trackMsgClick() {
        OmegaTracker.instance.trackEvent("hh_home_msg_bubble_ck")
    }
}
