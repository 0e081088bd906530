/*
 * Turns each SFC home call into a named request: the public functions choose a method name and a
 * parameter map, most of them merged with the driver's city and position, and hand both to send().
 * send() builds a NetRequest carrying the current user token on Dispatchers.IO and passes it, with
 * the caller's callback, to NetExecutor. None of the functions return data; the answer reaches
 * only the callback.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SFCPublishTravelResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** SFC home requests; each answer arrives through its callback. */
object SFCHomeBiz {

    suspend fun getSfcIndex(callback: NetRequestCallback<SFCIndexResponse>) = send("dGetSfcIndex", located(), callback)

    suspend fun getSfcActs(callback: NetRequestCallback<SFCActResponse>) = send("dGetSfcActs", located(), callback)

    /**
     * The travel list sends no parameters; the driver is identified only by the token added in
     * send().
     */
    suspend fun getTravelList(callback: NetRequestCallback<SFCTravelResponse>) = send("dGetTravelList", emptyMap(), callback)

    /**
     * Map plus keeps both sides here because the keys don't overlap, so the request has city_id,
     * lat, lng, car_id and seat_count; a null carId stays in the map as a null value.
     */
    suspend fun publishTravel(carId: String?, seatCount: Int, callback: NetRequestCallback<SFCPublishTravelResponse>) =
        send("dPublishTravel", located() + mapOf("car_id" to carId, "seat_count" to seatCount), callback)

    suspend fun getBusinessArea(callback: NetRequestCallback<SFCBusinessAreaResponse>) = send("dGetBusinessArea", located(), callback)

    suspend fun getDestCountyInfo(callback: NetRequestCallback<SFCDestCountyResponse>) = send("dGetDestCountyInfo", located(), callback)

    suspend fun getSfcOrderList(callback: NetRequestCallback<SFCOrderResponse>) = send("dGetSfcOrderList", located(), callback)

    suspend fun getBusinessOrderList(callback: NetRequestCallback<SFCOrderResponse>) = send("dGetBusinessOrderList", located(), callback)

    /**
     * Both checks send only their id, without the location.
     */
    suspend fun checkStriveOrder(oid: String, callback: NetRequestCallback<BaseNetResponse>) = send("dCheckStriveOrder", mapOf("oid" to oid), callback)

    suspend fun checkTravelStatus(travelId: String, callback: NetRequestCallback<CheckTravelStatusResponse>) =
        send("dCheckTravelStatus", mapOf("travel_id" to travelId), callback)

    /** The driver's city and position, read when the request is built. */
    private fun located(): Map<String, Any?> = LocationInfo.getInstance().let {
        // Read on each call, so every request carries the position from the moment it is built.
        mapOf("city_id" to it.cityId, "lat" to it.latitude, "lng" to it.longitude)
    }

    private suspend fun <T> send(method: String, params: Map<String, Any?>, callback: NetRequestCallback<T>) {
        // The caller's coroutine suspends until execute() returns; reading the token and building
        // the request also happen off the main thread.
        withContext(Dispatchers.IO) {
            val request = NetRequest.Builder()
                .setMethod(method)
                .setToken(UserInfo.getInstance().token)
                .addParams(params)
                .build()
            NetExecutor.getInstance().execute(request, callback)
        }
    }
}
