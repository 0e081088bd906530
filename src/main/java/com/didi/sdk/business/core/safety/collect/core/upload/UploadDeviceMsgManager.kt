/*
 * Sends a ReportMsg to the server. The message is serialized to JSON, Base64-encoded and wrapped
 * under a single "param" key in a second JSON object. That object is posted asynchronously through
 * the AppService instance, which is created once when the object is first used. The result is only
 * logged under "SafetyCollect", prefixed with the caller's tag, and nothing is returned to the
 * caller.
 */
package com.didi.sdk.business.core.safety.collect.core.upload

import android.util.Base64
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.core.safety.collect.model.ReportMsg
import com.didi.sdk.business.core.safety.net.ApiResult
import com.didi.sdk.business.core.safety.net.AppService
import com.didi.sdk.business.core.safety.net.RetrofitWrapperNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 手机上报信息
 */
object UploadDeviceMsgManager {

    /**
     * 网络请求
     */
    private val mApiService = RetrofitWrapperNode.getInstance().createRabit(AppService::class.java)

    fun upload(tag: String, reportMsg: ReportMsg) {
        val reportMsgJson = Gson().toJson(reportMsg)
        // NO_WRAP keeps the Base64 output on one line, so no newline characters end up inside the
        // JSON string value.
        val base64Param = Base64.encodeToString(reportMsgJson.toByteArray(), Base64.NO_WRAP)
        val paramMap = mapOf<String, String>("param" to (base64Param ?: ""))
        val json = Gson().toJson(paramMap, object : TypeToken<Map<String, String>>() {}.type)
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        mApiService.uploadDeviceReportMsg(body).enqueue(object : Callback<ApiResult<Void?>> {
            override fun onResponse(call: Call<ApiResult<Void?>>, response: Response<ApiResult<Void?>>) {
                // A missing body yields null, which falls into the failure branch along with any
                // non-zero errno.
                when (response.body()?.errno) {
                    0 -> { // 请况响应数据正常
                        ApiLog.getInstance().info("SafetyCollect", tag + ", upload success")
                    }
                    else -> {
                        ApiLog.getInstance().info("SafetyCollect", tag + ", upload fail, errno=" + response.body()?.errno + ", errmsg=" + response.body()?.errmsg)
                    }
                }
            }

            // Reached on network or conversion errors, where no server errno exists.
            override fun onFailure(call: Call<ApiResult<Void?>>, t: Throwable) {
                ApiLog.getInstance().info("SafetyCollect", tag + ", upload fail, " + t.message)
            }
        })
    }
}
