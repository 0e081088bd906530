package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService

/**
 * Starts the in-trip recording for the serving order; a start is held back while OneSdk records
 * (see [VoiceCollectCheckManager]).
 */
object AudioRecordServingCacheManager {

    fun startRecord(@AudioRecordServingStartType type: String) {
        if (VoiceCollectCheckManager.voiceCollectIntercept(type)) {
            return
        }
        AudioRecorderInitHelper.log("AudioRecordServingCacheManager -> startRecord: $type")
        AudioRecordService.instance.startRecord()
    }
}
