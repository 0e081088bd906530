package com.didi.sdk.foundation.core.audiorecorder.recorder

import com.didi.sdk.audiorecorder.AudioRecorderManager
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordHub
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker

/**
 * Drives the recorder SDK for the service: binds the host context (AudioRecordContextImpl) and the
 * dispatcher's listeners, and carries out start/pause/stop. The state it reports is the one the
 * dispatcher's events leave in AudioRecordHub.recordController().
 */
internal class AudioRecorderController(
    private val permissionChecker: MicPermissionChecker,
    private val passportManager: BizPassportManagerDelegate,
    private val onlineStateManager: BizOnlineStateManagerDelegate,
    private val orderServingManager: BizOrderServingManagerDelegate,
    @Suppress("unused") private val ttsService: BizTtsServiceDelegate
) {

    private val sdk: AudioRecorderManager
        get() = AudioRecorderManager.getInstance()

    private val state
        get() = AudioRecordHub.recordController()

    /**
     * Binds the SDK to this app's recorder context and seeds the state flags from the managers.
     */
    fun prepare() {
        val bound = sdk.init(AudioRecordContextImpl.bizId, AudioRecordHub.recordConfig().maxUploadRetry)
        AudioRecordHub.logger().info("AudioRecorderController -> 录音SDK初始化：$bound")
        if (passportManager.isLogin()) state.onLogin() else state.onLogout()
        if (onlineStateManager.isOnline() && permissionChecker.isPermissionGranted()) {
            state.onPreconditionGranted()
        }
    }

    /**
     * Hands the SDK's events to the dispatcher and the dispatcher to the business managers.
     */
    fun setup() {
        val dispatcher = AudioRecordHub.dispatcher() ?: return
        sdk.setRecordListener(dispatcher)
        sdk.setOnErrorListener(dispatcher)
        sdk.setDurationChangedListener(dispatcher)
        sdk.setUploadListener(dispatcher)
        dispatcher.doInit()
        state.commands = this
    }

    fun isRecording(): Boolean = state.flags.isRecording()

    fun start(durationInMillis: Long) {
        AudioRecordHub.logger().info("AudioRecorderController -> 开始录音：$durationInMillis")
        sdk.startRecord(durationInMillis, orderServingManager.currentOrder()?.orderId())
    }

    fun pause() {
        state.flags.setPaused()
        sdk.pauseRecord()
    }

    fun stop() {
        state.flags.setStopped()
        sdk.stopRecord()
    }

    fun resumeUpload() {
        sdk.resumeUploadTasks()
    }

    fun sliceAudioFile() {
        sdk.sliceAudioFile()
    }
}
