package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import kotlinx.coroutines.launch

/** Order matching: the business area, the destination county and each list's orders by position. */
class SFCMatchOrderListViewModel : ViewModel() {

    companion object {
        /** The carpool orders and the orders of the business area. */
        const val POSITION_SFC = 0
        const val POSITION_BUSINESS = 1
    }

    private val businessArea = MutableLiveData<String?>()
    private val destCountyInfo = MutableLiveData<String?>()

    /** One list a position, so answers of two lists never overwrite each other; null when that list failed. */
    private val orderLists = listOf(POSITION_SFC, POSITION_BUSINESS).associateWith { MutableLiveData<SFCOrderResponse?>() }

    fun businessAreaData() = businessArea

    fun destCountyInfoData() = destCountyInfo

    fun orderListData(position: Int): MutableLiveData<SFCOrderResponse?> = orderLists.getValue(position)

    /** Asks for the business area, the destination county and every order list. */
    fun loadOrderArea() {
        LoadingManager.getInstance().showLoading()
        viewModelScope.launch {
            SFCHomeBiz.getBusinessArea(BusinessAreaCallback(this@SFCMatchOrderListViewModel))
            SFCHomeBiz.getDestCountyInfo(DestCountyInfoCallback(this@SFCMatchOrderListViewModel))
            SFCHomeBiz.getSfcOrderList(SfcOrderListCallback(this@SFCMatchOrderListViewModel, POSITION_SFC))
            SFCHomeBiz.getBusinessOrderList(BusinessOrderListCallback(this@SFCMatchOrderListViewModel, POSITION_BUSINESS))
        }
    }

    fun checkStriveOrder(oid: String, block: (Boolean) -> Unit) {
        LoadingManager.getInstance().showLoading()
        viewModelScope.launch { checkStriveOrderRoutine(oid, block) }
    }

    fun handleOrderListSuccess(position: Int, response: SFCOrderResponse) {
        orderListData(position).postValue(response)
    }

    fun handleOrderListError(position: Int, response: BaseNetResponse?) {
        orderListData(position).postValue(null)
    }
}
