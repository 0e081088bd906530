/*
 * Sends one tracking event per broad-order step through OmegaTracker. Each event's only parameter
 * is the order id under order_id, and a null id is sent as well.
 */
package com.didi.sdk.business.core.broadorder.trace

import com.didi.sdk.business.api.OmegaTracker

/** Tracking of the broad-order flow. */
object BroadOrderTrace {

    @JvmStatic
    fun onServingOrderResumed(orderId: String?) {
        OmegaTracker.instance.trackEvent("hh_broad_order_serving_resumed", mapOf("order_id" to orderId))
    }

    @JvmStatic
    fun onOrderPosted(orderId: String?) {
        OmegaTracker.instance.trackEvent("hh_broad_order_posted", mapOf("order_id" to orderId))
    }

    @JvmStatic
    fun onStriveResult(orderId: String?) {
        OmegaTracker.instance.trackEvent("hh_broad_order_strive_result", mapOf("order_id" to orderId))
    }
}
