/*
 * Turns the server's verdict on a strive-order check into one Boolean for the caller's block. Both
 * paths dismiss the loading indicator first. Only a non-null reply with errno 0 gives true, and a
 * failed reply or a transport error shows the error message as a toast and then gives false.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 检查秒抢订单结果回调
 */
internal class CheckStriveOrderCallback (private val checkResultBlock: (Boolean) -> Unit): NetRequestCallback<BaseNetResponse> {

    override fun onReceiveResponse(callbackId: String?, response: BaseNetResponse?) {
        LoadingManager.getInstance().dismissLoading()

        if ((response != null) && (response.errno == 0)) {
            checkResultBlock(true)
        } else {
            ToastManager.getInstance().showToast(response?.errmsg)
            checkResultBlock(false)
        }
    }

    override fun onReceiveError(callbackId: String?, response: BaseNetResponse?) {
        LoadingManager.getInstance().dismissLoading()

        ToastManager.getInstance().showToast(response?.errmsg)
        checkResultBlock(false)
    }
}
