/*
 * Declares the recording service the app loads through SPI. It is initialised with the record and
 * service configs. After that it controls recording and takes register and unregister pairs for
 * duration, state, error and upload events. It also handles pending uploads and slicing, and it
 * checks or requests the microphone permission. RecordServiceProviderImpl reads isInitialized to
 * decide when queued ready callbacks may run.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

import androidx.fragment.app.FragmentActivity

/**
 * The in-trip recording service, found through SPI. Every call is a no-op before [init].
 */
interface AudioRecordServiceProvider {

    fun init(recordConfig: AudioRecordConfig, serviceConfig: AudioRecordServiceConfig)

    fun isInitialized(): Boolean

    fun isRecording(): Boolean

    fun startRecord()

    fun startRecord(durationInMillis: Long)

    fun pauseRecord()

    fun stopRecord()

    fun registerRecordDurationListener(listener: AudioRecordDurationListener)

    fun unregisterRecordDurationListener(listener: AudioRecordDurationListener)

    fun registerRecordStateListener(listener: AudioRecordStateListener)

    fun unregisterRecordStateListener(listener: AudioRecordStateListener)

    fun registerRecordErrorListener(listener: AudioRecordErrorListener)

    fun unregisterRecordErrorListener(listener: AudioRecordErrorListener)

    fun registerRecordUploadListener(listener: AudioRecordUploadListener)

    fun unregisterRecordUploadListener(listener: AudioRecordUploadListener)

    fun resumeUploadTasks()

    fun sliceAudioFile()

    fun isMicPermissionGranted(): Boolean

    fun requestMicPermission(curPage: FragmentActivity?, callback: MicPermissionCheckCallback?)

    /**
     * scene takes one of the RecordScene constants, which choose the tip dialog that is shown.
     */
    fun requestMicPermission(@RecordScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?)

    fun checkMicPermission(@RecordScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?)
}
