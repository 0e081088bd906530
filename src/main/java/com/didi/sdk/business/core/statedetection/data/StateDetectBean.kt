package com.didi.sdk.business.core.statedetection.data

import feature.DriverFeatures

/** The driver's state as the detection push reports it: what blocks orders (strong) and what only slows them (weak). */
class StateDetectBean {
    var status: Int = 0
    var orderId: String? = null
    var driverStatus: Int = 0
    var strongInfo: List<StrongInfo>? = null
    var cityId: Int = 0
    var pushTime: Long = 0
    var weakInfo: List<WeakInfo>? = null
    var extra: String? = null

    fun update(
        status: Int,
        orderId: String?,
        driverStatus: Int,
        strongInfo: List<StrongInfo>?,
        cityId: Int,
        pushTime: Long,
        weakInfo: List<WeakInfo>?,
        extra: String?
    ): StateDetectBean {
        this.status = status
        this.orderId = orderId
        this.driverStatus = driverStatus
        this.strongInfo = strongInfo
        this.cityId = cityId
        this.pushTime = pushTime
        this.weakInfo = weakInfo
        this.extra = extra
        return this
    }

    /** A problem that keeps the driver from getting orders. */
    class StrongInfo

    /** A setting that lowers the driver's chances; the driver may change its features. */
    class WeakInfo {
        /** One feature of the driver, sent back to dUpdateDriverFeature as an update item. */
        class DriverFeature : DriverFeatures.Feature.UpdateItem()
    }
}
