/*
 * Asks the getIndexGrayStyle API on a worker thread whether grey styling applies, and reports the
 * answer through a GreyStyleFlagRequest.Callback. request builds the call against the user's base
 * URL and hands it to NetExecutor together with a RequestCallback wrapper. The wrapper turns a
 * received response or an error into one of the two callback methods.
 */
package com.peltelin.driver.gray.net

import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.didichuxing.foundation.rpc.annotation.ThreadType

class DriverGreyStyleFlagRequest : GreyStyleFlagRequest {
    override fun request(callback: GreyStyleFlagRequest.Callback) {
        val request = NetRequest.Builder()
            .setBaseUrl(UserInfo.getInstance().getBaseUrl())
            .setApi("getIndexGrayStyle")
            .setThreadType(ThreadType.WORKER).build()
        val requestCallback =
            RequestCallback(callback)
        NetExecutor.getInstance()
            .execute(request, requestCallback)
    }

    private class RequestCallback(private val callback: GreyStyleFlagRequest.Callback) :
        NetRequestCallback<GrayStyleResponse> {
        override fun onReceiveResponse(uiTag: String?, orgRsp: GrayStyleResponse?) {
            handleResponse(uiTag, orgRsp)
        }

        override fun onReceiveError(uiTag: String?, baseNetResponse: BaseNetResponse?) {
            // A network error is treated like a negative answer, so the caller still gets a
            // result.
            callback.onNoNeedApplyGreyStyle()
        }

        private fun handleResponse(
            uiTag: String?,
            baseNetResponse: GrayStyleResponse?
        ) {
            val greyStyleResponse = baseNetResponse?.data
            // A null response, null data or a false flag all fall back to not applying grey style.
            if (greyStyleResponse != null && greyStyleResponse.isGrayStyle()) {
                callback.onNeedApplyGreyStyle()
            } else {
                callback.onNoNeedApplyGreyStyle()
            }
        }
    }
}
