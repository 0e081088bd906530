/*
 * Builds a "dUpdateTravel" network request carrying the user's token, current city and coordinates
 * plus caller-supplied parameters. It hands the request to the shared network executor on the IO
 * dispatcher. The result reaches the caller through the callback, not as a return value.
 */
package com.didi.sdk.business.core.sfc.modifytravel.api

import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.business.core.sfc.modifytravel.model.SFCModifyTravelResponse
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SFCModifyTravelBiz {

    suspend fun updateTravel(params: Map<String, Any?>, callback: NetRequestCallback<SFCModifyTravelResponse>) {
        // Building and dispatching run on the IO dispatcher, so the token and location singletons
        // are read off the caller's thread.
        withContext(Dispatchers.IO) {
            val netRequest = NetRequest.Builder()
                .method("dUpdateTravel")
                .token(UserInfo.getInstance().token)
                .addParam("city_id", LocationInfo.getInstance().cityId)
                .addParam("lat", LocationInfo.getInstance().lat)
                .addParam("lng", LocationInfo.getInstance().lng)
                .addParams(params)
                .build()
            NetExecutor.getInstance().execute(netRequest, callback)
        }
    }

}
