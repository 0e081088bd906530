/*
 * Starts the strive-order check for oid, and the outcome reaches checkResultBlock through the
 * callback, not as a return value.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz

/**
 * 检查秒抢订单
 */
internal suspend fun checkStriveOrderRoutine(oid: String, checkResultBlock: (Boolean) -> Unit) {
    SFCHomeBiz.checkStriveOrder(oid, CheckStriveOrderCallback(checkResultBlock))
}
