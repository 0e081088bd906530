package com.peltelin.driver.app.third.net

import com.didi.sdk.business.api.UserInfo

/**
 * The headers the app's requests carry: the driver's common params (UserInfo), the token only
 * when asked for.
 */
object NetParams {

    @JvmStatic
    fun getHeaders(withToken: Boolean): Map<String, String> {
        val headers = UserInfo.getInstance().commonParams.mapValues { it.value.toString() }
        return if (withToken) headers else headers - "token"
    }
}
