/*
 * Adapts the internal AudioRecordServiceProvider to the business RecordServiceProvider interface.
 * Each access to recorder loads the provider through ServiceLoader, so calls made while it is
 * missing do nothing, and ready stays false until the provider reports it is initialised. The
 * controller and handle forward start, pause and stop to that recorder. They wrap business
 * listeners in recorder listeners, which are kept in maps so that the same wrapper can be
 * unregistered later. Callbacks registered before the recorder is ready wait in the shared pending
 * list until AudioRecordService.init calls onRecorderReady.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.business.api.RecordServiceProvider
import com.didi.sdk.business.api.RecordServiceProvider.AudioRecordConfig
import com.didi.sdk.business.api.RecordServiceProvider.EventReporter
import com.didi.sdk.business.api.RecordServiceProvider.IntCallback
import com.didi.sdk.business.api.RecordServiceProvider.PopupPresenter
import com.didi.sdk.business.api.RecordServiceProvider.ReadyCallback
import com.didi.sdk.business.api.RecordServiceProvider.RecordController
import com.didi.sdk.business.api.RecordServiceProvider.RecordHandle
import com.didi.sdk.business.api.RecordServiceProvider.StateListener
import com.didi.sdk.business.api.serving.core.ServingHandle
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didichuxing.foundation.spi.ServiceLoader
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/**
 * The business API's recording service (SPI): the in-trip recorder ([AudioRecordServiceProvider])
 * and the record config it was initialised with. Before that init it has no config and records
 * nothing.
 */
@ServiceProvider(RecordServiceProvider::class)
class RecordServiceProviderImpl : RecordServiceProvider {

    /**
     * Not cached: each read asks the service loader, so a provider that becomes available later is
     * picked up.
     */
    private val recorder: AudioRecordServiceProvider?
        get() = ServiceLoader.load(AudioRecordServiceProvider::class.java).get()

    private val ready: Boolean
        get() = recorder?.isInitialized() == true

    private val controller = object : RecordController {
        private val stateListeners = HashMap<StateListener, AudioRecordStateListener>()
        private val resultCallbacks = HashMap<IntCallback, AudioRecordErrorListener>()

        override fun start() { recorder?.startRecord() }

        override fun stop() { recorder?.stopRecord() }

        override fun isActive() = isRecording()

        override fun pause() { recorder?.pauseRecord() }

        /** The callback hears the recorder's error codes. */
        override fun addResultCallback(callback: IntCallback) {
            val listener = object : AudioRecordErrorListener {
                override fun onError(errCode: Int) = callback.onResult(errCode)
            }
            // The wrapper is stored under the business callback so that removeResultCallback can
            // give the recorder the same listener object it registered.
            resultCallbacks[callback] = listener
            recorder?.registerRecordErrorListener(listener)
        }

        override fun removeResultCallback(callback: IntCallback) {
            resultCallbacks.remove(callback)?.let { recorder?.unregisterRecordErrorListener(it) }
        }

        override fun addListener(listener: StateListener) {
            val adapter = object : AudioRecordStateListener {
                override fun onAudioRecordStart() = listener.onStart()
                override fun onAudioRecordResume() = listener.onResume()
                override fun onAudioRecordPause() = listener.onPause()
                override fun onAudioRecordStop() = listener.onStop()
            }
            // Each StateListener maps to its own adapter, and the four recorder events pass
            // straight through to onStart, onResume, onPause and onStop.
            stateListeners[listener] = adapter
            recorder?.registerRecordStateListener(adapter)
        }

        override fun removeListener(listener: StateListener) {
            stateListeners.remove(listener)?.let { recorder?.unregisterRecordStateListener(it) }
        }
    }

    private val handle = object : RecordHandle() {
        override fun start() = controller.start()

        override fun isRunning() = isRecording()

        override fun stop() = controller.stop()

        // Resumable only when the recorder is initialised and the hub's flags mark a pause. resume
        // then simply calls start again.
        override fun canResume() = ready && AudioRecordHub.recordController().flags.isPaused

        override fun pause() = controller.pause()

        override fun resume() = controller.start()
    }

    /** Reports go to the recording service's log. */
    private val reporter = object : EventReporter {
        override fun report(code: Int) = report(code, null, null, null)

        override fun report(errorCode: Int, errorMsg: String?) = report(errorCode, errorMsg, null, null)

        override fun report(code: Int, msg: String?, error: String?) = report(code, msg, error, null)

        override fun report(code: Int, msg: String?, extra: String?, contention: String?) {
            // Every overload ends here. A null msg prints as the text null, while a null extra or
            // contention prints as empty text.
            AudioRecordHub.logger().info("录音服务上报：$code $msg ${extra.orEmpty()} ${contention.orEmpty()}")
        }
    }

    override fun isRecording() = recorder?.isRecording() == true

    override fun release() {
        recorder?.stopRecord()
    }

    /** The callback hears once the recorder is initialised (at once when it already is). */
    override fun registerListener(readyCallback: ReadyCallback?) {
        readyCallback ?: return
        // ready is checked and the callback is queued under the same lock that onRecorderReady
        // drains with. When the recorder is already ready, add is skipped and onReady runs on the
        // caller's thread.
        val queued = synchronized(pending) { !ready && pending.add(readyCallback) }
        if (!queued) readyCallback.onReady(this)
    }

    override fun getRecordController(): RecordController = controller

    override fun getRecordHandle(): RecordHandle = handle

    /** No floating recording card in this app. */
    override fun getPopupPresenter(): PopupPresenter? = null

    override fun getEventReporter(): EventReporter = reporter

    /**
     * The hub holds a default config even before then, but it is hidden until ready.
     */
    override fun getAudioRecordConfig(): AudioRecordConfig? = if (ready) AudioRecordHub.recordConfig() else null

    override fun getServingHandle(): ServingHandle? = null

    companion object {
        /**
         * Kept in the companion, so callbacks queued through any instance are released together.
         * Each receives the instance the service loader returns, not necessarily the one it was
         * registered on.
         */
        private val pending = ArrayList<ReadyCallback>()

        /** Called once the recorder is initialised: hands the service to the waiting callbacks. */
        internal fun onRecorderReady() {
            // If the loader returns null, the queued callbacks stay pending.
            val service = ServiceLoader.load(RecordServiceProvider::class.java).get() ?: return
            // The list is copied and cleared under the lock, and the callbacks run outside it. A
            // callback that registers again therefore does not touch the list being iterated.
            val callbacks = synchronized(pending) { pending.toList().also { pending.clear() } }
            callbacks.forEach { it.onReady(service) }
        }
    }
}
