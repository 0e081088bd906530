/*
 * Decides whether a message's text-to-speech playback is blocked, returning true to intercept it.
 */
package com.peltelin.driver.message

import android.content.Context
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.core.carstatus.api.CarStatusManager
import com.didi.sdk.business.core.msg.api.MsgTTSInterceptorServiceProvider
import com.didi.sdk.tools.utils.audio.AudioUtil

/**
 * TTS拦截器
 */
class TTSInterceptor : MsgTTSInterceptorServiceProvider.IMsgCenterTTSInterceptor() {
    override fun isIntercepted(isEmergencyType: Boolean): Boolean {
        val context: Context = AppContextHolder.getInstance().appContext
        // Blocked audio intercepts every message, emergency or not.
        if (AudioUtil.isAudioBlocked(context)) {
            return true
        }
        // 该状态下非紧急消息一律拦截
        if (ServingManager.getInstance().isServing() && !isEmergencyType) {
            // Emergency messages skip this check and go on to the car-status test.
            return true
        }
        //车辆状态通用接口
        return if (!CarStatusManager.getInstance()
                .isAvailable() && !AudioUtil.isAudioAvailable(
                AppContextHolder.getInstance().appContext
            )
        ) {
            // Reached only when the car status and audio are both unavailable. If audio is
            // available, the result is false even when the car status is unavailable.
            true
        } else {
            false
        }
    }
}
