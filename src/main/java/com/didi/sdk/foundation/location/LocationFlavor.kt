/*
 * Resolves the current city id by posting location data to a reverse-geocoding endpoint and
 * reporting the outcome through two callbacks. updateCityId builds a POST request from the cached
 * city info, device fingerprint and current city id, and adds coordinates only for admitted
 * accounts. The response handler picks a city id, decides whether another geocode round is wanted,
 * and stores results in LocationInfoStore through saveGeoReverseInfo. Repeats are left to the
 * caller, based on RetryCallback and the retryCount it passes in.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.AccountManager
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.DdfpProvider
import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.foundation.location.model.NGeoReverseResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.StringUtils

class LocationFlavor {

    companion object {

        /**
         * 反解依赖location服务提供的城市信息
         */
        @JvmStatic
        fun updateCityId(callback: LocationServiceProvider.GetCityIdCallback, retryCallback: RetryCallback, retryCount: Int) {
            // With no cached city info it returns before any request, and neither callback is
            // called.
            val cityInfo = LocationInfo.getInstance().getCityInfo() ?: return
            val address = cityInfo!!.getAddress()
            val city = address?.getCity()
            val cityName: String = city?.getCityName() ?: ""
            // The county flag only matters when coordinates are sent, where it adds
            // is_need_county.
            val isCounty: Boolean = if(city != null && city!!.isCounty()) true else false
            // The URL is the driver API base plus the configured request path; if any part of the
            // config chain is null, the bare base URL is used.
            val url = UserInfo.getInstance().getApiV1DriverUrl() + (LocationInfo.getInstance().getConfig()?.getCallback()?.getCityUpdateProvider()?.getRequestPath() ?: "")
            val requestBuilder = NetRequest.Builder()
                    .method(NetRequestType.POST)
                    .url(url)
                    .cityName(cityName)
                    .param("ddfp", DdfpProvider.getInstance().getDdfp())
                    .param("city_id", LocationInfo.getInstance().getCityId())

            // 仅在账户已准入时上传经纬度
            if (AccountManager.getInstance().getAccount().isAdmitted()) {
                val latLng = LocationInfo.getInstance().getLatLng()
                if (latLng != null) {
                    ApiLog.getInstance().info("反解城市id，账户已准入 -> 添加经纬度")
                    if (isCounty) {
                        requestBuilder.param("is_need_county", 1)
                    }
                    requestBuilder.param("lat", latLng!!.latitude)
                            .param("lng", latLng!!.longitude)
                } else {
                    ApiLog.getInstance().info("反解城市id，账户已准入 -> 添加经纬度失败")
                }
            } else {
                ApiLog.getInstance().info("反解城市id，账户未准入 -> 不添加经纬度")
            }
            val request = requestBuilder.build()

            NetExecutor.getInstance().execute(request, object : NetRequestCallbackAdapter<NGeoReverseResponse>() {
                override fun onReceiveError(url: String?, error: BaseNetResponse?) {
                    // Network errors only report failure; retryCallback is not called in this
                    // case.
                    callback.onFailed()
                }

                override fun onReceiveResponse(id: String?, response: NGeoReverseResponse?) {
                    if (response == null || response!!.errno != 0) {
                        callback.onFailed()
                        return
                    }

                    //优先使用data中的城市id
                    val data = response!!.data
                    // The city id in data wins when it is non-empty. For example, data id "" and
                    // top-level id "5" give "5", and both null give "", which fails below.
                    val newCityId = (if(!StringUtils.isEmpty(data?.getCityId())) {
                        data?.getCityId()
                    } else {
                        response!!.getCityId()
                    }) ?: ""
                    // "0" counts as an unresolved city, the same as an empty id.
                    if(StringUtils.isEmpty(newCityId) || newCityId.equals("0")) {
                        callback.onFailed()
                        return
                    }
                    // A retry is signalled only when retries are configured, the new id differs
                    // from the last geocoded id, and the caller still has retries left. In that
                    // branch the result is saved only if no city id is stored yet. onSuccess is
                    // called on both branches.
                    if (AccountManager.getInstance().getGeoRetryCount() > 0
                            && !newCityId.equals(AccountManager.getInstance().getLastGeoCityId())
                            && retryCount > 0) {
                        if(StringUtils.isEmpty(LocationInfo.getInstance().getCityId())) {
                            saveGeoReverseInfo(response, newCityId)
                        }

                        retryCallback.onRetryRequestGeo(true)
                    } else {
                        saveGeoReverseInfo(response, newCityId)
                        retryCallback.onRetryRequestGeo(false)
                    }
                    callback.onSuccess(newCityId)
                }
            })

        }

        /**
         * The city name prefers the data value over the top-level value; the district id comes
         * only from data, so it is null when data is absent.
         */
        private fun saveGeoReverseInfo(response: NGeoReverseResponse, newCityId: String) {
            val data = response.data
            LocationInfoStore.getInstance().save(response.getCity(), newCityId,
                    if(!StringUtils.isEmpty(data?.getCityName())) {
                        data?.getCityName()
                    } else {
                        response.getCityName()
                    }, response.getAreaName(), response.getAddress(), data?.getDistrictId())
        }
    }

    interface RetryCallback {
        /**
         * isRetry : 是否需要重试
         */
        fun onRetryRequestGeo(isRetry: Boolean)
    }
}
