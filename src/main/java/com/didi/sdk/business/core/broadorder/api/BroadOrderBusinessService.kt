package com.didi.sdk.business.core.broadorder.api

import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService

/** Reports broadcast orders that a filter took out: they go up with the location report, under the filter's biz status. */
class BroadOrderBusinessService private constructor() {

    companion object {
        private const val TAG = "BroadOrderBusinessService"
        private val INSTANCE = BroadOrderBusinessService()

        @JvmStatic
        fun getInstance(): BroadOrderBusinessService = INSTANCE
    }

    fun reportOrder(order: BroadOrderI?, bizStatus: Int) {
        ApiLog.getLogger().info(TAG, "filtered order ${order?.getOrderId()}, bizStatus $bizStatus")
        val report = LocationReportBusinessService.getInstance()
        report.updateBizStatus(bizStatus)
        report.reportFilterOrder(order)
    }
}
