/*
 * Keeps the service-wide wiring in one object. init replaces every default provider and delegate
 * at once, and the getters hand them to the rest of the recorder code. Before init the context is
 * null, debug is false, the delegates are built on lambdas that return null, and the dispatcher is
 * null. RecordController turns login, precondition and trip events into RecordFlags bits, and when
 * a change ends the right to record it asks the bound AudioRecorderController to stop or pause.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecorderController
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags

/**
 * What the recording service's parts share after init: providers, delegates, the dispatcher and
 * the record state, which the dispatcher's events update.
 */
object AudioRecordHub {

    /**
     * Providers are invoked on each read, so context() and isDebug() give the host's current value
     * rather than one captured at init.
     */
    private var contextProvider: () -> Context? = { null }
    private var debugProvider: () -> Boolean = { false }
    private var logger = BizLoggerDelegate { null }
    private var tracker = BizEventTrackerDelegate { null }
    private var dispatcher: AudioRecordListenerDispatcher? = null
    private var recordConfig: AudioRecordConfig = AudioRecordConfig.createDefault()
    private var passportManager = BizPassportManagerDelegate { null }
    private var orderServingManager = BizOrderServingManagerDelegate { null }
    private var uploader = BizAudioUploaderDelegate { null }
    /**
     * Created once and never replaced by init, so its flags and bound commands survive a second
     * init.
     */
    private val recordController = RecordController()

    fun init(
        contextProvider: () -> Context?,
        debugProvider: () -> Boolean,
        logger: BizLoggerDelegate,
        tracker: BizEventTrackerDelegate,
        dispatcher: AudioRecordListenerDispatcher,
        recordConfig: AudioRecordConfig,
        passportManager: BizPassportManagerDelegate,
        orderServingManager: BizOrderServingManagerDelegate,
        uploader: BizAudioUploaderDelegate
    ) {
        this.contextProvider = contextProvider
        this.debugProvider = debugProvider
        this.logger = logger
        this.tracker = tracker
        this.dispatcher = dispatcher
        this.recordConfig = recordConfig
        this.passportManager = passportManager
        this.orderServingManager = orderServingManager
        this.uploader = uploader
    }

    fun context(): Context? = contextProvider()

    fun isDebug(): Boolean = debugProvider()

    fun logger(): BizLoggerDelegate = logger

    fun tracker(): BizEventTrackerDelegate = tracker

    fun dispatcher(): AudioRecordListenerDispatcher? = dispatcher

    fun recordConfig(): AudioRecordConfig = recordConfig

    fun passportManager(): BizPassportManagerDelegate = passportManager

    fun orderServingManager(): BizOrderServingManagerDelegate = orderServingManager

    fun uploader(): BizAudioUploaderDelegate = uploader

    fun recordController(): RecordController = recordController

    /**
     * The record state as the recorder and the business events leave it. Logout, trip end and a
     * lost precondition (offline, mic denied) stop or pause the recording through the controller.
     */
    class RecordController {
        /**
         * Read by AudioRecordBizHolder.isRecordScene and by canResume in
         * RecordServiceProviderImpl.
         */
        val flags = RecordFlags()

        /** The controller that carries the commands out; bound by AudioRecorderController.setup. */
        @Volatile
        internal var commands: AudioRecorderController? = null

        /**
         * A new start also clears any earlier paused and stopped marks.
         */
        fun onRecordStarted() {
            flags.setRecording()
            flags.clearPaused()
            flags.clearStopped()
        }

        fun onRecordStopped() {
            flags.clearRecording()
        }

        fun onLogin() {
            flags.setFlags(RecordFlags.flagActive)
        }

        fun onLogout() {
            flags.clearFlags(RecordFlags.flagActive)
            // Only a recording in progress is stopped. While commands is still unbound, only the
            // flag changes.
            if (flags.isRecording()) commands?.stop()
        }

        fun onPreconditionGranted() {
            flags.clearLocked()
        }

        /**
         * Sets the lock that onPreconditionGranted clears. Granting the precondition again does
         * not resume a paused recording by itself.
         */
        fun onPreconditionRevoked() {
            flags.setLocked()
            if (flags.isRecording()) commands?.pause()
        }

        fun onTravelBegin() {
            flags.setScene()
        }

        fun onTravelEnd() {
            flags.clearFlags(RecordFlags.flagScene)
            // Clearing the scene bit makes isRecordScene false before any stop is requested. With
            // commands unbound, nothing is stopped.
            if (flags.isRecording()) commands?.stop()
        }
    }
}
