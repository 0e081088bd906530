/*
 * A singleton through which callers add or remove a CommonDiPushListener; each call goes straight
 * to the matching DiPushCenter method, so this class keeps no state of its own.
 */
package com.didi.sdk.business.api.push

import com.didi.sdk.business.api.fortyfivehteiibf.CommonDiPushListener
import com.didi.sdk.foundation.push.didi.DiPushCenter

/**
 * 业务方动态注册通用推送监听的入口
 */
class DiPushRegistry private constructor() {

    fun addListener(listener: CommonDiPushListener) = DiPushCenter.addPushEventListener(listener)

    fun removeListener(listener: CommonDiPushListener) = DiPushCenter.removePushEventListener(listener)

    companion object {
        private val INSTANCE = DiPushRegistry()

        @JvmStatic
        fun getInstance(): DiPushRegistry = INSTANCE
    }
}
