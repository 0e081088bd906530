/*
 * Reads account data from the host's passport manager on each call; with no manager supplied,
 * isLogin is false and each string getter returns an empty string rather than null.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers

/**
定义【账号相关业务】委托实现
 */
class BizPassportManagerDelegate(
        private val acquirePassportManager: () -> AudioRecordBizManagers.BizPassportManager?
) {

    fun isLogin(): Boolean = acquirePassportManager()?.isLogin() ?: false

    fun phone(): String = acquirePassportManager()?.phone() ?: ""

    fun token(): String = acquirePassportManager()?.token() ?: ""

    fun userId(): String = acquirePassportManager()?.userId() ?: ""

    fun cityId(): String = acquirePassportManager()?.cityId() ?: ""
}
