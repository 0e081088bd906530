package cn

import com.didichuxing.omega.sdk.init.OmegaSDK

/** Sends the H5 load report (load type, page host and path, page params) as a tracking event. */
object ReportHelper {
    const val EVENT_ID = "hhdriver_h5_common_params_report"

    @JvmStatic
    fun report(loadType: Int, host: String?, path: String?, params: Map<String, Any?>) {
        val attrs = HashMap<String, Any?>(params)
        attrs["load_type"] = loadType
        attrs["host"] = host ?: ""
        attrs["path"] = path ?: ""
        OmegaSDK.trackEvent(EVENT_ID, attrs)
    }
}
