/*
 * Builds Omega event parameters from a resource's log data plus the fixed keys, then sends them.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.OmegaTracker

/** Exposure and click logging of the home page's marketing resources. */
object HomeLogHelper {

    @JvmStatic
    fun logExpose(logData: Map<String, Any?>?, title: String?, cityId: String?, pageId: String?) {
        // The copy leaves the caller's map untouched; a null map gives an empty start.
        val params = HashMap<String, Any?>(logData ?: emptyMap())
        // The fixed keys are written after the copy, so they overwrite the same keys in logData.
        params["title"] = title
        params["city_id"] = cityId
        params["page_id"] = pageId
        OmegaTracker.instance.trackEvent("hh_mkt_resource_sw", params)
    }

    @JvmStatic
    fun logClick(logData: Map<String, Any?>?, title: String?) {
        val params = HashMap<String, Any?>(logData ?: emptyMap())
        params["title"] = title
        OmegaTracker.instance.trackEvent("hh_mkt_resource_ck", params)
    }
}
