/*
 * Retrofit declaration of the device report upload call.
 */
package com.didi.sdk.business.core.safety.net

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The safety-collect HTTP API. */
interface AppService {
    /**
     * The path is relative to the Retrofit base URL, and the body is sent as given.
     */
    @POST("uploadDeviceReportMsg")
    fun uploadDeviceReportMsg(@Body body: RequestBody): Call<ApiResult<Void?>>
}
