/*
 * Wraps five POST calls: fetching travel detail or invite detail, beginning travel, querying the
 * route and changing route planning. Each method builds a NetRequest with a base URL read from the
 * UserInfo singleton at call time, sets its API name, POST and ThreadType.MAIN, adds its
 * parameters, and hands the request and the caller's callback to the shared NetClient. The class
 * holds no state, so the calls may come in any order. Location fields are read from LocationInfo
 * each time a request is built, not cached. Each method returns whatever NetClient.request
 * returns, unchanged.
 */
package com.didi.sdk.business.core.sfc.pre.travelbefore

import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.business.core.sfc.pre.model.SFCBeginTravelResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelDetailResponse
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorderManager
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * Every method takes nullable ids and a nullable callback and passes them straight to the builder;
 * no null or empty check is made here.
 */
class TravelBeforeDetailBiz {

    fun getTravelDetail(travelId: String?, oid: String?,
                        callback: NetRequestCallback<SFCTravelDetailResponse>?): Any? {
        val request = NetRequest.Builder()
                .setBaseUrl(UserInfo.getInstance().getBaseUrl())
                .setApi("dGetTravelDetail")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .build()

        // The callback here is typed for SFCTravelDetailResponse, the same response type that
        // getInviteDetail uses.
        return NetClient.getInstance().request(request, callback)
    }

    /**
     * Differs from getTravelDetail in three ways: it uses getInviteBaseUrl, it adds recall_ticket,
     * and it sends the current latitude, longitude and city id from LocationInfo.
     */
    fun getInviteDetail(travelId: String?, oid: String?, recallTicket: String?,
                        callback: NetRequestCallback<SFCTravelDetailResponse>?): Any? {
        val request = NetRequest.Builder()
                .setBaseUrl(UserInfo.getInstance().getInviteBaseUrl())
                .setApi("dInviteDetail")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .addParam("recall_ticket", recallTicket)
                .addParam("lat", LocationInfo.getInstance().getLatitude())
                .addParam("lng", LocationInfo.getInstance().getLongitude())
                .addParam("city_id", LocationInfo.getInstance().getCityId())
                .build()

        return NetClient.getInstance().request(request, callback)
    }

    /**
     * confirmTravelFlag is sent unchanged as confirm_travel; mic_status is computed from
     * AudioRecorderManager at build time, so a later mic change does not affect a request already
     * built.
     */
    fun beginTravel(travelId: String?, confirmTravelFlag: Int,
                    callback: NetRequestCallback<SFCBeginTravelResponse>?): Any? {
        val request = NetRequest.Builder()
                .setBaseUrl(UserInfo.getInstance().getBaseUrl())
                .setApi("dBeginTravel")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                // reported as 1 when the microphone is available, otherwise 0
                .addParam("mic_status", if (AudioRecorderManager.getInstance().isMicEnabled()) 1 else 0)
                .addParam("confirm_travel", confirmTravelFlag)
                .addParam("lat", LocationInfo.getInstance().getLatitude())
                .addParam("lng", LocationInfo.getInstance().getLongitude())
                .addParam("city_id", LocationInfo.getInstance().getCityId())
                .build()

        return NetClient.getInstance().request(request, callback)
    }

    /**
     * Sends the position only as lat and lng, with no city_id, unlike beginTravel and
     * getInviteDetail.
     */
    fun queryRoute(travelId: String?,
                   callback: NetRequestCallback<SFCQueryRouteResponse>?): Any? {
        val request = NetRequest.Builder()
                .setBaseUrl(UserInfo.getInstance().getBaseUrl())
                .setApi("dQueryRoute")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("lat", LocationInfo.getInstance().getLatitude())
                .addParam("lng", LocationInfo.getInstance().getLongitude())
                .build()

        return NetClient.getInstance().request(request, callback)
    }

    /**
     * chType is passed as ch_type exactly as given; its values are not checked here, and no
     * location is attached.
     */
    fun changeRoute(travelId: String?, oid: String?, chType: String?,
                    callback: NetRequestCallback<SFCChangeRouteResponse>?): Any? {
        val request = NetRequest.Builder()
                .setBaseUrl(UserInfo.getInstance().getBaseUrl())
                .setApi("dChangeRoutePlanning")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .addParam("ch_type", chType)
                .build()

        return NetClient.getInstance().request(request, callback)
    }

}
