package com.didi.sdk.business.core.broadorder.api

import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI

/** Reports broadcast orders that a filter took out. */
class BroadOrderBusinessService private constructor() {

    companion object {
        private const val TAG = "BroadOrderBusinessService"
        private val INSTANCE = BroadOrderBusinessService()

        @JvmStatic
        fun getInstance(): BroadOrderBusinessService = INSTANCE
    }

    fun reportOrder(order: BroadOrderI?, bizStatus: Int) {
        ApiLog.getLogger().info(TAG, "filtered order ${order?.getOrderId()}, bizStatus $bizStatus")
    }
}
