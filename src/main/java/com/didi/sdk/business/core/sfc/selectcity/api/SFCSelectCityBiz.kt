/*
 * Builds the destination-city request from the signed-in user's token and the current city ID and
 * coordinates, then hands it and the caller's callback to the shared network executor on the IO
 * dispatcher.
 */
package com.didi.sdk.business.core.sfc.selectcity.api

import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.business.core.sfc.selectcity.model.SFCDestCityResponse
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SFCSelectCityBiz {



    suspend  fun getDestCity(callback: NetRequestCallback<SFCDestCityResponse>) {

        // The function returns Unit, so any response or error reaches the caller only through the
        // callback, not as a return value.
        withContext(Dispatchers.IO) {
            val request = NetRequest.Builder()
                .setMethod("dGetDestCity")
                .setToken(UserInfo.getInstance().token)
                .addParam("city_id", LocationInfo.getInstance().cityId)
                .addParam("lat", LocationInfo.getInstance().latitude)
                .addParam("lng", LocationInfo.getInstance().longitude)
                .build()

            NetExecutor.getInstance().execute(request,callback)
        }

    }
}
