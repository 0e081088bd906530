package com.peltelin.driver.order_serving.serving.ordercache

import com.didi.sdk.business.api.serving.ServingOrderService
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.util.concurrent.ConcurrentHashMap

/** The order being served and the data pushed for it; hands the order to the serving store. */
class OrderCache private constructor() {

    @Volatile
    private var orderInfo: NOrderInfo? = null

    private val plutusData = ConcurrentHashMap<String, String>()

    fun getOrderInfo(): NOrderInfo? = orderInfo

    fun setOrderInfo(info: NOrderInfo?) {
        orderInfo = info
        ServingOrderService.getInstance().servingOrderStore().setCurrentOrder(info)
    }

    /** The cached order while it is not finished. */
    fun getRunningOrder(): NOrderInfo? = orderInfo?.takeIf { !it.isFinished() }

    fun savePlutusData(orderId: String?, data: String?) {
        if (orderId == null) return
        if (data == null) plutusData.remove(orderId) else plutusData[orderId] = data
    }

    fun getPlutusData(orderId: String): String? = plutusData[orderId]

    /** Record status pushed for an order: kept on the cached order when it is that one. */
    fun update(orderId: String?, recordStatus: Int) {
        val info = orderInfo ?: return
        if (orderId != null && orderId == info.mOrderId) info.mRecordStatus = recordStatus
    }

    /** Serving goes on with the cached order (after the intercept let it pass). */
    fun resumeServing() {
        val info = getRunningOrder() ?: return
        ServingOrderService.getInstance().setServingOrderInvalid(false)
        ServingOrderService.getInstance().router().resumeOrder(info.mOrderId)
    }

    companion object {
        private val INSTANCE = OrderCache()

        @JvmStatic
        fun getInstance(): OrderCache = INSTANCE
    }
}
