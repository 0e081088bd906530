/*
 * Turns a callback description into a request and passes it to BizServerConfigBiz.doCallbackToApi.
 * It fills location placeholders in the callback's parameter map with current values from
 * CityManager. No request is sent when the callback URL is empty.
 */
package com.didi.sdk.business.config

import com.didi.sdk.business.api.CityManager
import com.didi.sdk.business.api.ConfigServiceProvider
import com.didi.sdk.business.config.api.BizServerConfigBiz
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.tools.utils.TextUtil

object CommonApiCallbackConfig {

    const val EXTRA_PARAM_CITY_ID = "city_id"

    const val EXTRA_PARAM_LAT = "lat"

    const val EXTRA_PARAM_LNG = "lng"

    @JvmStatic
    fun handleApiCallback(info: ConfigServiceProvider.ApiCallbackInfo?) {
        // A null result, from a null info or an empty URL, skips the call entirely.
        val netParam = buildNetParam(info) ?: return
        BizServerConfigBiz.doCallbackToApi(netParam)
    }

    fun buildNetParam(info: ConfigServiceProvider.ApiCallbackInfo?): NetParam? {
        if (TextUtil.isEmpty(info?.callbackUrl)) {
            return null
        }

        val builder = NetParam.Builder()
        builder.setPath(info?.callbackUrl)

        // Only keys already present are overwritten, and the map is changed in place. Lat and lng
        // are replaced only as a pair, so a map holding just "lat" keeps its original value.
        info?.callbackParam?.also {
            /* 填充地址信息 */
            if (it.containsKey(EXTRA_PARAM_CITY_ID)) {
                it[EXTRA_PARAM_CITY_ID] = CityManager.getInstance().cityId
            }
            if (it.containsKey(EXTRA_PARAM_LAT) && it.containsKey(EXTRA_PARAM_LNG)) {
                it[EXTRA_PARAM_LAT] = CityManager.getInstance().lat
                it[EXTRA_PARAM_LNG] = CityManager.getInstance().lng
            }

            builder.setParams(it)
        }

        return builder.build()
    }
}
