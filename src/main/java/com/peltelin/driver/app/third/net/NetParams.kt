package com.peltelin.driver.app.third.net

import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.DeviceInfo
import com.didi.sdk.business.api.UserInfo

/**
 * The headers the app's requests carry.
 */
object NetParams {

    @JvmStatic
    fun getHeaders(withToken: Boolean): Map<String, String> {
        val headers = mutableMapOf(
            "appversion" to AppInfo.getInstance().versionName,
            "model" to DeviceInfo.getInstance().model,
            "os" to DeviceInfo.getInstance().osVersion
        )
        if (withToken) {
            headers["token"] = UserInfo.getInstance().token
        }
        return headers
    }
}
