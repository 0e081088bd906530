/*
 * Fans out three kinds of travel push messages from DiPushRegistry to a shared set of
 * OnTravelPushListener callbacks. Registering a callback attaches three push adapters to the
 * registry, and removing the last callback detaches them, so data flows from registry to adapter
 * to a snapshot of the callbacks. notifyTravelCancel lets callers send a travel cancel through the
 * same set without a push.
 */
package com.didi.sdk.business.core.sfc.home.util.push

import com.didi.sdk.business.api.push.DiPushRegistry
import com.didi.sdk.business.core.sfc.home.util.push.order.OrderCancelledDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.order.OrderPayMsgDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.order.TravelCancelMsgDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderCancelModel
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderPaidModel
import com.didi.sdk.business.core.sfc.home.util.push.model.TravelCancelModel
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object SFCTravelPushManager {

    /**
     * Every callback has an empty default body, so implementers override only the events they
     * need.
     */
    interface OnTravelPushListener {
        fun onReceiveOrderCancel(model: OrderCancelModel) {}
        fun onReceiveTravelCancel(model: TravelCancelModel) {}
        fun onReceiveOrderPaid(model: OrderPaidModel) {}
    }

    /**
     * A ConcurrentHashMap backs the set so registration and dispatch can run on different threads,
     * and registering the same listener twice keeps one entry.
     */
    private val travelPushListeners =
        Collections.newSetFromMap<OnTravelPushListener>(ConcurrentHashMap())

    // Each push listener dispatches to a snapshot of the registered listeners.
    private val orderCancelledDiPushListener = OrderCancelledDiPushListener { model ->
        travelPushListeners.toList().forEach { it.onReceiveOrderCancel(model) }
    }

    private val orderPayMsgDiPushListener = OrderPayMsgDiPushListener { model ->
        travelPushListeners.toList().forEach { it.onReceiveOrderPaid(model) }
    }

    private val travelCancelMsgDiPushListener = TravelCancelMsgDiPushListener { model ->
        travelPushListeners.toList().forEach { it.onReceiveTravelCancel(model) }
    }

    /**
     * Works from a copy, so a listener that unregisters itself mid-callback does not disturb this
     * loop.
     */
    fun notifyTravelCancel(model: TravelCancelModel) {
        travelPushListeners.toList().forEach {
            it.onReceiveTravelCancel(model)
        }
    }

    /**
     * The three registry calls run on every registration, not only the first.
     */
    fun registerListener(listener: OnTravelPushListener) {
        travelPushListeners.add(listener)

        if (travelPushListeners.isNotEmpty()) {
            DiPushRegistry.getInstance().addListener(orderCancelledDiPushListener)
            DiPushRegistry.getInstance().addListener(orderPayMsgDiPushListener)
            DiPushRegistry.getInstance().addListener(travelCancelMsgDiPushListener)
        }

    }

    /**
     * Removing an unknown listener leaves the set unchanged, yet the registry is still cleared if
     * the set is empty.
     */
    fun unregisterListener(listener: OnTravelPushListener) {
        travelPushListeners.remove(listener)

        // Stop receiving pushes once nobody is listening.
        if (travelPushListeners.isEmpty()) {
            DiPushRegistry.getInstance().removeListener(orderCancelledDiPushListener)
            DiPushRegistry.getInstance().removeListener(orderPayMsgDiPushListener)
            DiPushRegistry.getInstance().removeListener(travelCancelMsgDiPushListener)
        }
    }
}
