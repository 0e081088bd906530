/*
 * Turns a travel-status network reply into a single call of the caller's lambda. Both the response
 * path and the error path first hide the shared loading indicator, then pass on a success flag,
 * the status and the error message.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class CheckTravelStatusCallback(
    private val block: (Boolean, Int?, String?) -> Unit
) : NetRequestCallback<CheckTravelStatusResponse> {
    override fun onReceiveResponse(id: String?, response: CheckTravelStatusResponse?) {
        LoadingManager.getInstance().hideLoading()
        // Success needs a non-null response whose errno is 0. The status can still be null when
        // the data is absent, and the error path always passes null.
        val success = (response != null && response.errno == 0)
        val status = response?.data()?.status()
        block(success, status, response?.errmsg)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingManager.getInstance().hideLoading()
        block(false, null, response?.errmsg)
    }
}
