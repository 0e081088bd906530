package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse

/** Order matching: the business area, the destination county and each list's orders by position. */
class SFCMatchOrderListViewModel : ViewModel() {
    private val businessArea = MutableLiveData<String?>()
    private val destCountyInfo = MutableLiveData<String?>()

    /** (position, orders); the orders are null when that list failed. */
    val orderListData = MutableLiveData<Pair<Int, SFCOrderResponse?>>()

    fun businessAreaData() = businessArea

    fun destCountyInfoData() = destCountyInfo

    fun handleOrderListSuccess(position: Int, response: SFCOrderResponse) {
        orderListData.postValue(position to response)
    }

    fun handleOrderListError(position: Int, response: BaseNetResponse?) {
        orderListData.postValue(position to null)
    }
}
