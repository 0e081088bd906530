/*
 * Loads privilege chart data and publishes it to observers through LiveData. requestPrivilegeChart
 * shows a loading dialog and starts the request from viewModelScope through OrderBoomBiz. Each of
 * the two callbacks hides the dialog before writing privilegeCharData: the response's data on
 * success, null on error.
 */
package com.didi.sdk.business.core.home.orderboom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.DialogHelper
import com.didi.sdk.business.core.home.api.OrderBoomBiz
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeChartResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.launch

class OrderBoomViewModel : ViewModel() {
    private val orderBoomBiz = OrderBoomBiz()
    private val _privilegeCharData = MutableLiveData<PrivilegeChartResponse.PrivilegeChartData?>()
    /**
     * Observers get null after an error and also when a successful response carries no data, so
     * null alone does not mark a failure.
     */
    val privilegeCharData: LiveData<PrivilegeChartResponse.PrivilegeChartData?> = _privilegeCharData

    fun requestPrivilegeChart() {
        DialogHelper.instance.showLoading()
        // 使用 viewModelScope 启动协程
        viewModelScope.launch {
            orderBoomBiz.requestPrivilegeChart(object : NetRequestCallback<PrivilegeChartResponse> {
                override fun onReceiveResponse(
                    id: String?,
                    result: PrivilegeChartResponse?
                ) {
                    DialogHelper.instance.hideLoading()
                    // Assigning value directly requires this callback to arrive on the main
                    // thread.
                    _privilegeCharData.value = result?.data
                }

                override fun onReceiveError(
                    id: String?,
                    response: BaseNetResponse?
                ) {
                    DialogHelper.instance.hideLoading()
                    _privilegeCharData.value = null
                }

            })
        }
    }
}
