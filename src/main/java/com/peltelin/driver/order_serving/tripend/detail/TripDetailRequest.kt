/*
 * Posts a trip detail query to the dGetTripDetail API at the user's base URL. The
 * NTripDetailResponse reply, whose data holds the order id and evaluation info, goes to the
 * listener.
 */
package com.peltelin.driver.order_serving.tripend.detail

import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.ResponseListener
import com.didi.sdk.foundation.net.core.NetRequestType
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse

/** Asks the driver API for the detail of a finished trip. */
class TripDetailRequest {
    fun send(orderId: String, travelId: String?, needEvaluate: Boolean, needTravel: Boolean,
             listener: ResponseListener<NTripDetailResponse>) {
        // Booleans are sent as 1 or 0 and a null travel id as an empty string, so the request
        // always carries all four parameters. For example, needEvaluate=true and needTravel=false
        // send need_evaluate=1 and need_travel=0.
        NetExecutor.getInstance().send(NetRequest.Builder()
                .setBaseUrl(UserInfo.getInstance().baseUrl())
                .setApi("dGetTripDetail")
                .setRequestType(NetRequestType.POST)
                .addParam("order_id", orderId)
                .addParam("travel_id", travelId ?: "")
                .addParam("need_evaluate", if (needEvaluate) 1 else 0)
                .addParam("need_travel", if (needTravel) 1 else 0)
                .build(), listener)
    }
}
