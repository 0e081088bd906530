package com.peltelin.driver.home

import com.peltelin.driver.sdk.util.CityIdUtil

/**
 * performRequest 中注册的 cityId 回调
 */
internal class RequestHandlerCityIdListener(
    private val performRequest: RequestHandlerPerformRequest,
) : CityIdUtil.CityIdCallback {

    /**
     * 描述: cityId 回调
     */
    override fun onCityIdResult(ready: Boolean) {
        onCityIdUpdated(ready)
    }

    /**
     * cityId 回调后重新执行请求
     */
    private fun onCityIdUpdated(ready: Boolean) {
        // The ready value is ignored. Every pass resets the pending count to zero; the first
        // pass's polls are dropped, as the new pass starts its own.
        performRequest.handler.cancelPending(null)
        performRequest.invoke()
    }
}
