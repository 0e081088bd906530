/*
 * Routes the result for the given position to the view model's success handler when the reply is
 * non-null with errno 0, and to its error handler otherwise. Unlike the area and county callbacks,
 * it touches neither the loading indicator nor toasts itself.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 获取订单列表
 */
internal class SfcOrderListCallback (private val model: SFCMatchOrderListViewModel, private val position: Int): NetRequestCallback<SFCOrderResponse> {
    override fun onReceiveResponse(
        callbackId: String?,
        response: SFCOrderResponse?
    ) {
        if ((response != null)&&(response.errno == 0)) {
            model.handleOrderListSuccess(position, response)
        } else {
            model.handleOrderListError(position, response)
        }
    }

    /**
     * Transport errors use the same handler as failed replies, so the model sees both as one error
     * for this position.
     */
    override fun onReceiveError(callbackId: String?, response: BaseNetResponse?) {
        model.handleOrderListError(position, response)
    }
}
