/*
 * Handles the reply to a business-area request made for the match-order list view model. Both
 * paths first dismiss the shared loading indicator. A non-null reply with errno 0 publishes its
 * business area to the model, and any other reply or a transport error shows the server's message
 * as a toast.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 获取业务区域
 */
internal class BusinessAreaCallback (private val model: SFCMatchOrderListViewModel): NetRequestCallback<SFCBusinessAreaResponse> {

    override fun onReceiveResponse(
        callbackId: String?,
        response: SFCBusinessAreaResponse?
    ) {
        LoadingManager.getInstance().dismissLoading()

        // A null reply or a nonzero errno such as 1 lands in the else branch, and nothing is
        // posted then.
        if ((response != null)&&(response.errno == 0)) {
            model.businessAreaData().postValue(response.data?.businessArea)
        } else {
            ToastManager.getInstance().showToast(response?.errmsg)
        }
    }

    override fun onReceiveError(
        callbackId: String?,
        response: BaseNetResponse?
    ) {
        LoadingManager.getInstance().dismissLoading()

        ToastManager.getInstance().showToast(response?.errmsg)
    }
}
