/*
 * Implements the audio recording service: init stores a service config and wires the shared
 * AudioRecordHub, event tracker, listener dispatcher and recorder controller, and the remaining
 * calls forward to the recorder, the dispatcher or the mic permission checker. Every business
 * manager is reached through a lambda over curServiceConfig, so the helpers follow whichever
 * config the latest init stored. init must run first, because every other operation returns early,
 * or returns false, until the init flag is set.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.RecordScene
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecorderController
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The annotation registers this class as the AudioRecordServiceProvider implementation for the spi
 * lookup.
 */
@ServiceProvider(AudioRecordServiceProvider::class)
class AudioRecordServiceProviderImpl : AudioRecordServiceProvider {

    /**
     * Built lazily, and its lambdas re-read curServiceConfig on each call, so a later init with a
     * new config reaches the dispatcher without rebuilding it.
     */
    private val listenerDispatcherDelegate by lazy {
        AudioRecordListenerDispatcher(
            { curServiceConfig?.bizManagers?.passportManager },
            { curServiceConfig?.bizManagers?.onlineStateManager },
            { curServiceConfig?.bizManagers?.orderServingManager },
            { curServiceConfig?.bizManagers?.ttsService }
        )
    }
    private val listenerDispatcher: AudioRecordListenerDispatcher
        get() = listenerDispatcherDelegate
    /**
     * Each delegate wraps a lambda that resolves its manager at use time; before the first init
     * the lambda yields null.
     */
    private val eventTracker = BizEventTrackerDelegate { curServiceConfig?.bizManagers?.eventTracker }
    private val logger = BizLoggerDelegate { curServiceConfig?.bizManagers?.logger }
    private val passportManager = BizPassportManagerDelegate { curServiceConfig?.bizManagers?.passportManager }
    private val onlineStateManager = BizOnlineStateManagerDelegate { curServiceConfig?.bizManagers?.onlineStateManager }
    private val orderServingManager = BizOrderServingManagerDelegate { curServiceConfig?.bizManagers?.orderServingManager }
    private val bizViewService = BizViewServiceDelegate { curServiceConfig?.bizManagers?.bizViewService }
    private val ttsService = BizTtsServiceDelegate { curServiceConfig?.bizManagers?.ttsService }
    private val uploadService = BizAudioUploaderDelegate { curServiceConfig?.bizManagers?.audioUploader }

    /**
     * Created on first access; the activity is read from the current config each time it is needed
     * rather than captured once.
     */
    private val permissionCheckerDelegate by lazy {
        MicPermissionChecker(
            { curServiceConfig?.activity },
            passportManager,
            onlineStateManager,
            orderServingManager,
            bizViewService
        )
    }
    private val permissionChecker: MicPermissionChecker
        get() = permissionCheckerDelegate
    /**
     * The controller takes permissionChecker, so the first access to recorder also creates the
     * checker.
     */
    private val recorderDelegate by lazy {
        AudioRecorderController(
            permissionChecker,
            passportManager,
            onlineStateManager,
            orderServingManager,
            ttsService
        )
    }
    private val recorder: AudioRecorderController
        get() = recorderDelegate

    /**
     * Set only at the end of init; being atomic lets isInitialized read it without taking the init
     * lock.
     */
    private val initFlag = AtomicBoolean(false)

    /**
     * Written only inside the synchronized init; it stays null until the first init.
     */
    private var curServiceConfig: AudioRecordServiceConfig? = null
    internal val serviceConfig: AudioRecordServiceConfig? get() = curServiceConfig

    /**
     * Synchronized so that two concurrent init calls cannot interleave their wiring steps. The !=
     * check uses equals, so calling init again with an equal service config skips the whole body,
     * even when recordConfig differs, and the new record config is then ignored.
     */
    @Synchronized
    override fun init(recordConfig: AudioRecordConfig, serviceConfig: AudioRecordServiceConfig) {
        // Only refresh when a different service config is supplied
        if (curServiceConfig != serviceConfig) {
            // Assigned before any wiring so that every delegate lambda already resolves managers
            // from the new config.
            curServiceConfig = serviceConfig

            logger.info("录音服务初始化：配置刷新开始：$recordConfig")

            // Context and debug flag are passed as lambdas over the serviceConfig parameter, and
            // the shared delegates are passed so the hub uses the same manager resolution as this
            // class.
            AudioRecordHub.init(
                { serviceConfig.context },
                { serviceConfig.isDebug },
                logger,
                eventTracker,
                listenerDispatcher,
                recordConfig,
                passportManager,
                orderServingManager,
                uploadService
            )

            eventTracker.setContext(serviceConfig.context)
            eventTracker.init(serviceConfig.context)
            // The dispatcher is taken through deInit and then onPause before the recorder is
            // prepared and set up.
            listenerDispatcher.deInit()
            listenerDispatcher.onPause()

            // prepare runs before setup; the first access here also builds the controller and
            // permission checker lazily.
            recorder.prepare()
            recorder.setup()

            eventTracker.setRecordConfig(recordConfig)
            logger.info("录音服务初始化：配置刷新结束")
            // Set last, so isInitialized turns true only after every step above has returned.
            initFlag.set(true)
        }
    }

    override fun isInitialized() = initFlag.get()

    /**
     * The short-circuit keeps the lazy recorder from being created before init.
     */
    override fun isRecording(): Boolean = isInitialized() && recorder.isRecording()

    override fun startRecord() {
        // Passes 0L as the duration; how the controller treats 0 is decided inside start.
        startRecord(0L)
    }

    override fun startRecord(durationInMillis: Long) {
        // This check also acts as the init guard, since isMicPermissionGranted returns false
        // before init.
        if (!isMicPermissionGranted()) {
            logger.info("触发开始录音失败（无麦克风权限）")
            return
        }
        recorder.start(durationInMillis)
    }

    override fun pauseRecord() {
        if (!isInitialized()) return
        recorder.pause()
    }

    override fun stopRecord() {
        if (!isInitialized()) return
        recorder.stop()
    }

    /**
     * Like the other guarded calls, a listener registered before init is dropped, not queued, so
     * registration has to follow init.
     */
    override fun registerRecordDurationListener(listener: AudioRecordDurationListener) {
        if (!isInitialized()) return
        listenerDispatcher.registerRecordDurationListener(listener)
    }

    override fun unregisterRecordDurationListener(listener: AudioRecordDurationListener) {
        if (!isInitialized()) return
        listenerDispatcher.unregisterRecordDurationListener(listener)
    }

    override fun registerRecordStateListener(listener: AudioRecordStateListener) {
        if (!isInitialized()) return
        listenerDispatcher.registerRecordStateListener(listener)
    }

    override fun unregisterRecordStateListener(listener: AudioRecordStateListener) {
        if (!isInitialized()) return
        listenerDispatcher.unregisterRecordStateListener(listener)
    }

    override fun registerRecordErrorListener(listener: AudioRecordErrorListener) {
        if (!isInitialized()) return
        listenerDispatcher.registerRecordErrorListener(listener)
    }

    override fun unregisterRecordErrorListener(listener: AudioRecordErrorListener) {
        if (!isInitialized()) return
        listenerDispatcher.unregisterRecordErrorListener(listener)
    }

    override fun registerRecordUploadListener(listener: AudioRecordUploadListener) {
        if (!isInitialized()) return
        listenerDispatcher.registerAudioUploadListener(listener)
    }

    override fun unregisterRecordUploadListener(listener: AudioRecordUploadListener) {
        if (!isInitialized()) return
        listenerDispatcher.unregisterAudioUploadListener(listener)
    }

    override fun resumeUploadTasks() {
        if (!isInitialized()) return
        // Forwards to the controller only after init; before that the call is silently ignored.
        recorder.resumeUpload()
    }

    override fun sliceAudioFile() {
        if (!isInitialized()) return
        recorder.sliceAudioFile()
    }

    override fun isMicPermissionGranted(): Boolean {
        // Returns false before init without creating the lazy permission checker.
        if (!isInitialized()) return false
        return permissionChecker.isPermissionGranted()
    }

    override fun requestMicPermission(curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        // Uses scene 0 when no scene is given.
        requestMicPermission(0, curPage, callback)
    }

    override fun requestMicPermission(@RecordScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        if (!isInitialized()) return
        permissionChecker.requestMicPermission(scene, curPage, callback)
    }

    /**
     * Same guard as requestMicPermission; a call before init never invokes the callback.
     */
    override fun checkMicPermission(@RecordScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        if (!isInitialized()) return
        permissionChecker.checkMicPermission(scene, curPage, callback)
    }
}
