/*
 * Looks up the host's current order on each call; the result is null both when no manager is
 * supplied and when the manager has no order.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers

/**
定义【订单服务相关业务】委托实现
 */
class BizOrderServingManagerDelegate(
        private val acquireOrderServingManager: () -> AudioRecordBizManagers.BizOrderServingManager?
) {

    fun currentOrder(): AudioRecordBizManagers.BizOrderServingManager.BizOrder? =
            acquireOrderServingManager()?.currentOrder()
}
