package com.didi.sdk.business.api.serving

/** Tells whether the driver is serving an order: the current order of the serving store is ongoing. */
class ServingManager private constructor() {

    fun isServing(): Boolean =
        ServingOrderService.getInstance().servingOrderStore().currentOrder()?.isOngoing() == true

    companion object {
        private val INSTANCE = ServingManager()

        @JvmStatic
        fun getInstance(): ServingManager = INSTANCE
    }
}
