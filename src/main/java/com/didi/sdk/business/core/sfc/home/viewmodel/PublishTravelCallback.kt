/*
 * Handles the publish-travel reply. It passes the success flag and the server message to the
 * lambda, shows a toast on failure, and stores the errno on the view model on both paths. The
 * lambda runs before any toast and before the errno is stored.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCPublishTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.getString

class PublishTravelCallback(
    private val block: (Boolean, String) -> Unit,
    private val model: SFCHomeViewModel
) : NetRequestCallback<SFCPublishTravelResponse> {
    override fun onReceiveResponse(id: String?, response: SFCPublishTravelResponse?) {
        val isSuccess = (response != null && response.errno == 0)
        // An absent response or absent data gives an empty message rather than null.
        val message = response?.data()?.message() ?: ""
        block(isSuccess, message)
        if (!isSuccess) {
            // No toast is shown when the online-state check on the response data returns true.
            // Otherwise the server errmsg is preferred, with the string resource used when it is
            // empty.
            if (!OnlineStateBusinessService.getInstance().checkOnline(response?.data())) {
                val errMsg = response?.errmsg
                ToastManager.getInstance().showToast(
                    if (!TextUtil.isEmpty(errMsg)) {
                        errMsg
                    } else {
                        R.string.hh_sfc_home_publish_travel_fail_tip.getString()
                    }
                )
            }
        }

        model.setPublishErrno(response?.errno)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        ToastManager.getInstance().showToast(response?.errmsg)
        block(false, "")
        model.setPublishErrno(response?.errno)
    }
}
