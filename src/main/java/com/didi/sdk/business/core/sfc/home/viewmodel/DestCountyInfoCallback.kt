/*
 * Handles the reply to a destination county request. Loading is dismissed on every path, a reply
 * with errno 0 publishes its county info to the view model, and any other reply or a transport
 * error shows the error message as a toast instead.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 获取目的地区县信息
 */
internal class DestCountyInfoCallback (private val model: SFCMatchOrderListViewModel): NetRequestCallback<SFCDestCountyResponse> {
    override fun onReceiveResponse(callbackId: String?, response: SFCDestCountyResponse?) {
        LoadingManager.getInstance().dismissLoading()

        if ((response != null)&&(response.errno == 0)) {
            // If data is missing, null is posted, so observers must accept a null county value.
            model.destCountyInfoData().postValue(response.data?.destCountyInfo)
        } else {
            ToastManager.getInstance().showToast(response?.errmsg)
        }
    }

    override fun onReceiveError(callbackId: String?, response: BaseNetResponse?) {
        LoadingManager.getInstance().dismissLoading()

        ToastManager.getInstance().showToast(response?.errmsg)
    }
}
