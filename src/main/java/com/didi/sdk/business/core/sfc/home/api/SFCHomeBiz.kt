package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** SFC home requests; each answer arrives through its callback. */
object SFCHomeBiz {

    suspend fun checkStriveOrder(oid: String, callback: NetRequestCallback<BaseNetResponse>) = send("dCheckStriveOrder", "oid", oid, callback)

    suspend fun checkTravelStatus(travelId: String, callback: NetRequestCallback<CheckTravelStatusResponse>) =
        send("dCheckTravelStatus", "travel_id", travelId, callback)

    private suspend fun <T> send(method: String, key: String, value: String, callback: NetRequestCallback<T>) {
        withContext(Dispatchers.IO) {
            val request = NetRequest.Builder()
                .setMethod(method)
                .setToken(UserInfo.getInstance().token)
                .addParam(key, value)
                .build()
            NetExecutor.getInstance().execute(request, callback)
        }
    }
}
