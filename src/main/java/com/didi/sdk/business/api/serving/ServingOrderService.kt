/*
 * Holds the app-wide serving-order state in one singleton: a store with the current order, an
 * invalid flag, and a router that resumes an order. Each field is volatile and replaced whole by
 * its setter, so readers on other threads see the latest value without locking. Until setRouter is
 * called, the router is a no-op that ignores resumeOrder.
 */
package com.didi.sdk.business.api.serving

/** The serving order of the app: its store, its validity and the router that resumes it. */
class ServingOrderService private constructor() {

    interface ServingOrder {
        fun orderId(): String
        fun isOngoing(): Boolean
    }

    interface Router {
        fun resumeOrder(orderId: String)
    }

    class ServingOrderStore {
        @Volatile
        private var current: ServingOrder? = null

        fun currentOrder(): ServingOrder? = current

        fun setCurrentOrder(order: ServingOrder?) {
            current = order
        }
    }

    private val store = ServingOrderStore()

    @Volatile
    private var invalid = false

    @Volatile
    private var router: Router = object : Router {
        override fun resumeOrder(orderId: String) {}
    }

    fun servingOrderStore(): ServingOrderStore = store

    fun isServingOrderInvalid(): Boolean = invalid

    fun setServingOrderInvalid(invalid: Boolean) {
        this.invalid = invalid
    }

    fun router(): Router = router

    fun setRouter(router: Router) {
        this.router = router
    }

    companion object {
        private val INSTANCE = ServingOrderService()

        @JvmStatic
        fun getInstance(): ServingOrderService = INSTANCE
    }
}
