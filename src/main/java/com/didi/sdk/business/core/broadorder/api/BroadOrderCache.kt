package com.didi.sdk.business.core.broadorder.api

import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.trace.BroadOrderTrace
import java.util.concurrent.ConcurrentLinkedDeque

/** Broad orders that came in while they could not be shown, oldest first. */
class BroadOrderCache {

    private val orders = ConcurrentLinkedDeque<BroadOrder>()

    fun put(order: BroadOrder) {
        orders.add(order)
    }

    fun peek(): BroadOrder? = orders.peekFirst()

    fun remove(order: BroadOrder) {
        orders.remove(order)
    }

    /** The order striven for leaves the cache and its result is reported. */
    fun notifyStriveResult(result: BroadOrderStriveResult) {
        orders.removeIf { it.orderId() == result.orderId }
        BroadOrderTrace.onStriveResult(result.orderId)
    }
}
