/*
 * Sends passport requests to check ID-card status, log in by ticket and switch to a sub-company.
 * Each method queues its work on TaskExecutor, builds a NetRequest there and hands it, with the
 * caller's callback, to the shared NetExecutor. Callers get results only through that callback.
 */
package com.didi.sdk.foundation.passport.api

import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.passport.model.ChildCompanyResponse
import com.didi.sdk.foundation.passport.model.LoginResponse
import com.didi.sdk.foundation.passport.model.NCheckIdStatusResponse
import com.didi.sdk.tools.utils.TaskExecutor

class LoginRelativeBiz {
    fun doCheckIdCardStatus(token: String, callback: NetRequestCallback<NCheckIdStatusResponse>?) {
        // The request is built inside the task, so location values are read when the task runs,
        // not when the method is called.
        TaskExecutor.execute {
            val request = NetRequest.Builder()
                .path("dCheckIdCardStatus/index")
                .setPost(false)
                .addParam("token", token)
                .build()
            NetExecutor.getInstance().execute(request, callback)
        }
    }

    fun doLoginByTicket(ticket: String?, idCardNo: String?, callback: NetRequestCallback<LoginResponse>?) {
        TaskExecutor.execute {
            val request = NetRequest.Builder()
                .path("dLogin/index")
                .setPost(false)
                .addParam("token", ticket ?: "")
                .addParam("id_card_no", idCardNo ?: "")
                .addParam("city_id", LocationInfo.getInstance().cityId)
                .build()
            NetExecutor.getInstance().execute(request, callback)
        }
    }

    fun dChangeTicket(companyId: String?, productType: Int, callback: NetRequestCallback<ChildCompanyResponse>?) {
        TaskExecutor.execute {
            val request = NetRequest.Builder()
                .token(UserInfo.getInstance().token)
                .path("dChangeTicket")
                .addParam("sub_company_id", companyId ?: "")
                .addParam("product_type", productType)
                .addParam("lat", LocationInfo.getInstance().lat)
                .addParam("lng", LocationInfo.getInstance().lng)
                .build()
            NetExecutor.getInstance().execute(request, callback)
        }
    }

    companion object {
        const val ERRNO_JUMP_WEB = 2172
    }
}
