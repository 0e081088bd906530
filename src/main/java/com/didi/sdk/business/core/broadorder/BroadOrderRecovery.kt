/*
 * Reacts to the app becoming active by waiting 1000 ms and then choosing what to show. If an
 * ongoing, valid serving order exists, it is traced and resumed through the router, and nothing
 * else runs. Otherwise the broad-order cache is checked, but only when the manager is enabled and
 * the current activity was not started by the SDK. An expired head entry gets a strive result
 * carrying its order id, and any other case posts the peeked entry. Any other state change is only
 * logged.
 */
package com.didi.sdk.business.core.broadorder

import com.didi.sdk.business.api.ActivityStackProvider
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.api.PageService
import com.didi.sdk.business.api.serving.ServingOrderService
import com.didi.sdk.business.core.broadorder.api.BroadOrderManager
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.trace.BroadOrderTrace
import com.didi.sdk.tools.utils.TaskExecutor

internal class BroadOrderRecovery : AppStateServiceProvider.ForegroundStateChangeListener {

    companion object {
        private const val TAG = "BroadOrderRecovery"
    }

    override fun onForegroundStateChanged(state: Int) {
        // 1 means the app became active
        if (state == 1) {
            ApiLog.getLogger().info(TAG, "onAppStatChanged to ACTIVE")
            // The checks run on a task posted with a 1000 ms delay, so they see the order state at
            // that later moment, not at callback time.
            TaskExecutor.postDelayed({
                ServingOrderService.getInstance().let {
                    // servingOrder check
                    val servingOrder =
                        it.servingOrderStore().currentOrder()
                    // A resumed serving order returns from the lambda, so the broad-order cache is
                    // never touched in the same pass.
                    if (servingOrder != null && servingOrder.isOngoing() && !it.isServingOrderInvalid()) {
                        BroadOrderTrace.onServingOrderResumed(servingOrder.orderId())
                        it.router().resumeOrder(servingOrder.orderId())
                        // apply servingOrder
                        return@postDelayed
                    }
                    // broadOrder cache check
                    val broadOrderCache = BroadOrderManager.getInstance()
                    if (broadOrderCache.isEnabled()
                        && !PageService.getInstance().isActivityStartedBySdk(
                            ActivityStackProvider.getInstance().currentActivity()
                        )
                    ) {
                        val cachedBo = broadOrderCache.orderCache().peek()
                        // An expired head is not posted; instead a strive result built from only
                        // its order id is sent through the cache.
                        if (cachedBo != null && cachedBo.isExpired()) {
                            ApiLog.getLogger().info(
                                TAG,
                                "check broadOrder cache when enter foreground, cache is expired, post canceled"
                            )
                            broadOrderCache.orderCache()
                                .notifyStriveResult(BroadOrderStriveResult(cachedBo.orderId()))
                        } else {
                            // This branch also runs when the first peek returned null, and it
                            // peeks again rather than reusing cachedBo.
                            broadOrderCache.post(
                                broadOrderCache.orderCache().peek()
                            )
                        }
                    }
                }
            }, 1000)
        } else {
            // Every state other than 1 only logs here; nothing is cancelled or cleared.
            ApiLog.getLogger().info(TAG, "onAppStatChanged to INACTIVE")
        }
    }


}
