package com.didi.sdk.foundation.core.audiorecorder.api

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.RecordServiceProviderImpl
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * The business side's entry to the recording service, which it finds through SPI
 * ([AudioRecordServiceProvider]). Callers reach it as AudioRecordService, AudioRecorder,
 * AudioRecorderManager and AudioRecorderApi.
 */
class AudioRecordService private constructor() {

    private val provider: AudioRecordServiceProvider? by lazy {
        ServiceLoader.load(AudioRecordServiceProvider::class.java).get()
    }

    val isRecording: Boolean
        get() = provider?.isRecording() == true

    fun init(recordConfig: AudioRecordConfig, serviceConfig: AudioRecordServiceConfig) {
        provider?.init(recordConfig, serviceConfig)
        RecordServiceProviderImpl.onRecorderReady()
    }

    fun startRecord() {
        provider?.startRecord()
    }

    fun isMicEnabled(): Boolean = provider?.isMicPermissionGranted() == true

    /** Asks for the microphone permission on the given page (tip dialog on denial). */
    fun show(curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        provider?.requestMicPermission(curPage, callback)
    }

    companion object {
        @get:JvmName("instance")
        val instance = AudioRecordService()

        @JvmStatic
        fun getInstance(): AudioRecordService = instance
    }
}

typealias AudioRecorder = AudioRecordService

typealias AudioRecorderManager = AudioRecordService

typealias AudioRecorderApi = AudioRecordService
