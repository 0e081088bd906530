package com.didi.sdk.business.core.broadorder.api

import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.core.broadorder.BroadOrderRecovery
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.broadorder.trace.BroadOrderTrace

/** The broad-order module: set up once from the app with its config. */
class BroadOrderManager private constructor() {

    companion object {
        private const val TAG = "BroadOrderManager"
        private val INSTANCE = BroadOrderManager()

        @JvmStatic
        fun getInstance(): BroadOrderManager = INSTANCE
    }

    var config: BroadOrderBusinessConfig? = null
        private set

    private val orderCache = BroadOrderCache()

    /** Also starts the recovery of broad orders each time the app comes to the foreground. */
    fun init(config: BroadOrderBusinessConfig) {
        if (this.config == null) {
            AppStateServiceProvider.getInstance().addForegroundStateChangeListener(BroadOrderRecovery())
        }
        this.config = config
    }

    fun isEnabled(): Boolean = config != null

    fun orderCache(): BroadOrderCache = orderCache

    /** Posts a broad order: it leaves the cache and is logged and tracked as posted. Null does nothing. */
    fun post(order: BroadOrder?) {
        order ?: return
        orderCache.remove(order)
        ApiLog.getLogger().info(TAG, "post broad order ${order.orderId()}")
        BroadOrderTrace.onOrderPosted(order.orderId())
    }
}
