/*
 * Builds and sends the state-detection network requests through NetRequestManager, each carrying
 * the current city id and coordinates from CityManager. The driver-status check and the feature
 * update are fire-and-forget, and their results reach the caller's NetRequestCallback. The
 * heat-map and order-list requests are suspend functions that switch to the IO dispatcher and turn
 * the callback API into a coroutine through their dedicated callback classes, which either return
 * the parsed response or throw. The class holds no state, so its calls need no particular order.
 */
package com.didi.sdk.business.core.statedetection.net

import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.CityManager
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.PassportManager
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.Schedulers
import com.google.gson.Gson
import feature.DriverFeatures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import notice.MessageNoticeHelper

class StateDetectRemoteBiz {

    /**
     * Reads the notice setting, city and location when the request is built, so each request
     * carries the values current at that moment. A null callback is passed on unchanged.
     */
    private fun checkDriverStatus(callback: NetRequestCallback<BaseNetResponse>?) {
        NetRequestManager.getInstance().sendRequest(
            NetParam.Builder()
                .setHost(HostConfig.instance.baseUrl)
                .setQuery("dCheckDriverStatus")
                .addExtra("message_notice_status", if (MessageNoticeHelper.instance.isMessageNoticeEnabled) 1 else 0)
                .addExtra("lat", CityManager.instance.lat)
                .addExtra("lng", CityManager.instance.lng)
                .addExtra("city_id", CityManager.instance.cityId)
                .build(),
            callback
        )
    }

    fun checkDriverStatusAsync(callback: NetRequestCallback<BaseNetResponse>?) {
        // Only queues the request on Schedulers and returns at once. The outcome arrives solely
        // through the callback.
        Schedulers.execute { checkDriverStatus(callback) }
    }

    suspend fun requestHotMapRecommend(): StateDetectHotMapRecommendResponse {
        return withContext(Dispatchers.IO) {
            val param = NetParam.Builder()
                .setQuery("dHeatMapRecommend")
                .addExtra("detection_type", 1)
                .addExtra("lat", CityManager.instance.lat)
                .addExtra("lng", CityManager.instance.lng)
                .addExtra("city_id", CityManager.instance.cityId)
                .setHost(HostConfig.instance.baseUrl)
                .build()
            // Suspends until HotMapRecommendCallback resumes it. An errno other than 0 or a
            // network error is thrown here as an Exception. If the caller is cancelled first, the
            // later resume is ignored.
            suspendCancellableCoroutine { continuation ->
                NetRequestManager.getInstance().sendRequest(param, HotMapRecommendCallback(continuation))
            }
        }
    }

    suspend fun requestCyborgOrder(): StateDetectSelectorOrderListResponse {
        return withContext(Dispatchers.IO) {
            val rent = 2
            // Unlike the heat-map call, this request is posted to businessUrl. The value of rent
            // goes out as filter_type, page_size is fixed at 6, and session_id is the current time
            // in milliseconds, so every call sends a fresh value.
            val param = NetParam.Builder()
                .setHost(HostConfig.instance.businessUrl)
                .setQuery("dGetCyborgOrderList/index")
                .setRequestType(NetRequestType.POST)
                .addExtra("detection_type", 1)
                .addExtra("order_type", 0)
                .addExtra("scene_type", 1)
                .addExtra("filter_type", rent)
                .addExtra("mic_status", if (AudioRecordService.instance.isRecording) 1 else 0)
                .addExtra("loop_type", 1)
                .addExtra("city_id", CityManager.instance.cityId)
                .addExtra("is_auto", 0)
                .addExtra("online_status", 1)
                .addExtra("is_need_block", 1)
                .addExtra("origin_id", 15)
                .addExtra("view_type", 1)
                .addExtra("page_size", 6)
                .addExtra("sort_type", 0)
                .addExtra("session_id", System.currentTimeMillis())
                .addExtra("lat", CityManager.instance.lat)
                .addExtra("lng", CityManager.instance.lng)
                .build()

            // Works the same way as the heat-map request, but through CyborgOrderCallback, so
            // failures are thrown to the caller.
            suspendCancellableCoroutine { continuation ->
                NetRequestManager.getInstance().sendRequest(param, CyborgOrderCallback(continuation))
            }
        }
    }

    /**
     * Returns as soon as the request is handed to NetRequestManager, without waiting for the
     * reply, which goes to callback.
     */
    suspend fun requestUpdateDriverFeature(
        updateFeature: List<DriverFeatures.Feature.UpdateItem>?,
        callback: NetRequestCallback<BaseNetResponse>?
    ) {
        withContext(Dispatchers.IO) {
            // Reads the first feature's value; the outcome is not used
            runCatching { updateFeature?.get(0)?.value }
            // An empty list makes the get(0) above throw, but runCatching absorbs that, so the
            // request is still sent. A null list is serialized by Gson as the text null.
            NetRequestManager.getInstance().sendRequest(
                NetParam.Builder()
                    .setHost(HostConfig.instance.secureUrl)
                    .setQuery("dUpdateDriverFeature/index")
                    .setRequestType(NetRequestType.POST_JSON)
                    .addExtra("ticket", PassportManager.instance.token)
                    .addExtra("city_id", CityManager.instance.cityId)
                    .addExtra("lat", CityManager.instance.lat)
                    .addExtra("lng", CityManager.instance.lng)
                    .addExtra("access_key_id", AppInfo.instance.accessKeyId)
                    .addExtra("appversion", AppInfo.instance.versionName)
                    .addExtra("update_features", Gson().toJson(updateFeature))
                    .build(),
                callback
            )
        }
    }

}
