/*
 * Checks a remote toggle and, if the shared AudioRecorder is idle while OneSdkAudio is recording,
 * defers a recording start. The deferred start is handed to a OneSdk finish callback that calls
 * startRecord with the same type. A tracking event is sent both at interception and when that
 * callback runs.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.business.api.ApolloSdk
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorder
import com.didi.security.onesdk.OneSdkAudio

object VoiceCollectCheckManager {

    private fun getVoiceCollectCheckApolloToggles(): Boolean {
        // False is passed as the default value, so the check stays off when the toggle is absent.
        val toggle = ApolloSdk.getInstance().getToggle("hhdriver_voice_collect_check_logic_control", false)
        return toggle.isEnabled
    }

    /**
     * 拦截录音启动, 降低OneSdk录音启动时序异常的可能性
     * @see AudioRecordServingStartType
     *
     * @return 是否成功拦截，如果拦截则等待OneSdk录音完成后，再继续录音
     */
    fun voiceCollectIntercept(type: String): Boolean {
        // 功能开关关闭时, 不产生行为
        if (!getVoiceCollectCheckApolloToggles()) {
            return false
        }

        val audioRecorder = AudioRecorder.getInstance()
        // Only this state defers: if the serving recorder is already recording, or OneSdk is idle,
        // false is returned and the caller starts at once.
        if (!audioRecorder.isRecording && OneSdkAudio.isRecording()) {
            AudioRecorderInitHelper.log(
                "AudioRecordServingCacheManager -> serving not recording && onesdk audio is recording, " +
                        "startRecord delay： $type，wait onesdk audio finish, then start record"
            )
            // 记录通过拦截避免时序错乱的行为
            trackEvent(0)
            OneSdkAudio.addFinishCallback {
                AudioRecorderInitHelper.log(
                    "AudioRecordServingCacheManager -> onesdk audio finished, ready start record"
                )
                // 记录从监听录音到OneSdk结束的行为
                trackEvent(1)
                AudioRecordServingCacheManager.startRecord(type)
            }
            // True tells the caller to skip its own start, because the callback will perform it.
            return true
        }
        return false
    }

    /**
     * 录音分发链路上报
     * @param isFinished 1：OneSdk录音完成后再启动录音 0：未通过等待录音完成后启动录音
     */
    private fun trackEvent(isFinished: Int) {
        val trackData = HashMap<String, Any>()
        trackData["voice_collect_finished"] = isFinished
        // Status is sampled when the event is sent, so the two events may report different values.
        trackData["voice_collect_status"] = if (OneSdkAudio.isRecording()) 1 else 0
        OmegaTracker.getInstance().trackEvent("tech_voice_collect_check", trackData)
    }

}
