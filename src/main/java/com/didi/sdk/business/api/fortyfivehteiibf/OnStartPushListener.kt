package com.didi.sdk.business.api.fortyfivehteiibf

import com.didichuxing.foundation.service.annotation.ServiceInterface

/**
 * 开始启动推送的回调
 */
@ServiceInterface
interface OnStartPushListener {

    /**
     * 开始推送的回调
     */
    fun onStartPush(isOffline: Boolean)
}
