/*
 * Starts the status check for one travel id, and routes its result to block through
 * CheckTravelStatusCallback.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz

/**
 * 检查行程状态
 */
internal suspend fun checkTravelStatus(travelId: String, block: (Boolean, Int?, String?) -> Unit) {
    SFCHomeBiz.checkTravelStatus(travelId, CheckTravelStatusCallback(block))
}
