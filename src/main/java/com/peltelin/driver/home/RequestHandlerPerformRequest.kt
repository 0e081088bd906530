/*
 * Runs one pass of home requests, chosen by bit flags on the shared RequestHandler. For each set
 * group it loads a value, counts non-null loads in pendingCount, clears the group's flags when the
 * load is null and dispatches the value or Unit. Flag 8 registers a city id callback that reruns
 * the pass.
 */
package com.peltelin.driver.home

import com.peltelin.driver.sdk.util.CityIdUtil

/**
 * RequestHandler$performRequest - 执行请求聚合
 */
internal class RequestHandlerPerformRequest(
    val handler: HomeRepository.RequestHandler,
) : () -> Unit {

    /**
     * 描述: 执行请求聚合
     */
    override fun invoke() {
        performRequest()
    }

    /**
     * RequestHandler$performRequest - 执行请求聚合
     * 请求未发出时清除对应标记，并以 Unit 记录结果
     */
    private fun performRequest() {
        // Each pass restarts the count, so if both the first and second loads return values it
        // ends at 2.
        handler.pendingCount.set(0)
        // Flags 2 and 4 share one load; a null result clears both and dispatches Unit, so
        // dispatchFirst never receives null.
        if (handler.hasFlag(2) || handler.hasFlag(4)) {
            val requestHandler = handler
            var o: Any? = requestHandler.loadFirst()
            if (o != null) {
                handler.pendingCount.incrementAndGet()
            } else {
                handler.clearFlag(2)
                handler.clearFlag(4)
                o = Unit
            }
            requestHandler.dispatchFirst(o)
        }
        if (handler.hasFlag(8)) {
            // The listener holds this instance and calls invoke again, so the pass may run a
            // second time.
            CityIdUtil.getInstance().getCityId(RequestHandlerCityIdListener(this))
        }
        // A null load clears flag 32 and dispatches Unit instead.
        if (handler.hasFlag(32)) {
            val requestHandler = handler
            var o: Any? = requestHandler.loadSecond()
            if (o != null) {
                handler.pendingCount.incrementAndGet()
                if (o == null) {
                    handler.clearFlag(32)
                    o = Unit
                }
            } else {
                handler.clearFlag(32)
                o = Unit
            }
            requestHandler.dispatchSecond(o)
        }
        if (handler.hasFlag(512)) {
            val requestHandler = handler
            var o: Any? = requestHandler.loadThird()
            if (o != null) {
                handler.pendingCount.incrementAndGet()
                if (o == null) {
                    handler.clearFlag(512)
                    o = Unit
                }
            } else {
                handler.clearFlag(512)
                o = Unit
            }
            requestHandler.dispatchThird(o)
        }
        // This group only starts the fourth request; nothing is loaded or counted for it here.
        if (handler.hasFlag(64)) {
            handler.startFourth()
        }
    }
}
