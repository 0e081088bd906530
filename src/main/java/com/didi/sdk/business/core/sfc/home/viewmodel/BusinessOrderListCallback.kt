/*
 * Sends the result of one order-list request back to the view model, tagged with the position it
 * was fetched for so the model can match it. Success needs a non-null reply with errno 0, and
 * every other case goes to the error handler.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 获取业务订单列表
 */
internal class BusinessOrderListCallback (private val model: SFCMatchOrderListViewModel, private val position: Int) : NetRequestCallback<SFCOrderResponse> {

    override fun onReceiveResponse(callbackId: String?, response: SFCOrderResponse?) {
        if ((response != null) && (response.errno == 0)) {
            model.handleOrderListSuccess(position, response)
        } else {
            // A null reply is passed on as null.
            model.handleOrderListError(position, response)
        }
    }

    override fun onReceiveError(callbackId: String?, response: BaseNetResponse?) {
        model.handleOrderListError(position, response)
    }

}
