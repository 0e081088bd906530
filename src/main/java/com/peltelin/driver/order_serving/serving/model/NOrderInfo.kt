package com.peltelin.driver.order_serving.serving.model

import com.didi.sdk.business.api.serving.ServingOrderService

/** An order the driver serves, as the order cache keeps it. */
class NOrderInfo : ServingOrderService.ServingOrder {
    @JvmField var mOrderId: String = ""
    /** 0 new, 1 picking up, 2 passenger aboard (charging), 3 charge ended, 4 finished. */
    @JvmField var mStatus: Int = 0
    @JvmField var mFromLat: Double = 0.0
    @JvmField var mFromLng: Double = 0.0
    @JvmField var mFromAddr: String? = null
    @JvmField var mFromPoiId: String? = null
    @JvmField var mToLat: Double = 0.0
    @JvmField var mToLng: Double = 0.0
    @JvmField var mRecordStatus: Int = 0
    @JvmField var mEndChargeMonitor: Boolean = false
    @JvmField var isInterceptAllowed: Boolean = true

    fun isFinished(): Boolean = mStatus >= STATUS_FINISHED

    fun isEndChargeMonitorEnabled(): Boolean = mEndChargeMonitor

    override fun orderId(): String = mOrderId

    override fun isOngoing(): Boolean = !isFinished()

    companion object {
        const val STATUS_FINISHED = 4
    }
}
