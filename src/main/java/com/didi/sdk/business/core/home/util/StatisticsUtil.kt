package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.OmegaTracker

/** Reports the statistics content a message carries, with the page it was clicked on. */
object StatisticsUtil {
    const val EVENT_MSG_STATISTICS = "hh_msg_statistics_ck"

    @JvmStatic
    fun report(from: String, content: String?) {
        if (content.isNullOrEmpty()) return
        OmegaTracker.getInstance().trackEvent(EVENT_MSG_STATISTICS, mapOf("from" to from, "content" to content))
    }
}
