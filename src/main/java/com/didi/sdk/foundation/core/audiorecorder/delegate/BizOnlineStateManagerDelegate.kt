/*
 * Asks the host's online-state manager on each call, and reports offline (false) when none is
 * supplied.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers

/**
定义【出收车相关业务】委托实现
 */
class BizOnlineStateManagerDelegate(
        private val acquireOnlineStateManager: () -> AudioRecordBizManagers.BizOnlineStateManager?
) {

    fun isOnline(): Boolean = acquireOnlineStateManager()?.isOnline() ?: false
}
