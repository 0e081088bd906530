/*
 * Sends three order-boom network requests: the privilege chart, the privilege list for one boom
 * date and range, and adding a notice for that date and range. Each suspend function switches to
 * the IO dispatcher and builds a NetRequest carrying the current city id and the user's common
 * params. It then passes the request to the shared NetExecutor with the caller's callback, so
 * results come back through the callback and not as a return value.
 */
package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeChartResponse
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.PushTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderBoomBiz {

    /** 获取优惠图表信息*/
    suspend fun requestPrivilegeChart(callback: NetRequestCallback<PrivilegeChartResponse>) {
        // The function resumes only after execute returns; the caller gets the response solely
        // through callback.
        withContext(Dispatchers.IO) {
            val request = NetRequest.Builder()
                    .url("dOrderBoom")
                    .param("city_id", LocationInfo.getInstance().cityId)
                    .params(UserInfo.getInstance().commonParams)
                    .build()
            NetExecutor.getInstance().execute(request, callback)
        }
    }

    /** 获取优惠列表信息*/
    suspend fun requestPrivilegeList(
            boomDate: String,
            boomRange: String,
            callback: NetRequestCallback<PrivilegeListResponse>
    ) {
        withContext(Dispatchers.IO) {
            // boomDate and boomRange go out unchanged as boom_date and boom_range, next to the
            // city id.
            val request = NetRequest.Builder()
                    .url("dOrderBoomPrivilege")
                    .param("boom_date", boomDate)
                    .param("boom_range", boomRange)
                    .param("city_id", LocationInfo.getInstance().cityId)
                    .params(UserInfo.getInstance().commonParams)
                    .build()
            NetExecutor.getInstance().execute(request, callback)
        }
    }

    /** 设置提醒*/
    suspend fun requestAddNotice(
            boomDate: String,
            boomRange: String,
            callback: NetRequestCallback<BaseNetResponse>
    ) {
        withContext(Dispatchers.IO) {
            // Turns the push-permission check into a number for is_allow_out_push, so true sends 1
            // and false sends 0.
            val isAllowOutPush = if (PushTools.isAllowOutPush()) 1 else 0
            // Uses the same date and range keys as the list request, plus the push flag.
            val request = NetRequest.Builder()
                    .url("dOrderBoomNotice")
                    .param("is_allow_out_push", isAllowOutPush)
                    .param("boom_date", boomDate)
                    .param("boom_range", boomRange)
                    .param("city_id", LocationInfo.getInstance().cityId)
                    .params(UserInfo.getInstance().commonParams)
                    .build()
            NetExecutor.getInstance().execute(request, callback)
        }
    }
}
