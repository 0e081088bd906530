/*
 * Gathers what the hybrid layer needs from outside into one object: Apollo toggles wrapped as
 * Config and Experiment, logging through ApiLog, the audio recorder's state looked up through
 * ServiceLoader, and two volatile flags that other code sets and reads. isDeferEnabled and both
 * listener methods go through the recorder getter, so they do nothing, or report false, when no
 * recorder provider is found.
 */
package com.didi.sdk.foundation.hybrid

import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.BtsBypassParams
import com.didichuxing.apollo.sdk.Toggle
import com.didichuxing.foundation.spi.ServiceLoader

/** What the hybrid pages take from the rest of the app: configs, log, recording state, customer-service session. */
object HybridSpiDepsApi {

    interface ConfigListener {
        fun onChanged()
    }

    interface AudioRecordListener : AudioRecordStateListener

    /**
     * isValid and experiment query the toggle on every read; experiment is null when the toggle
     * carries none.
     */
    class Config(private val toggle: Toggle) {
        val isValid: Boolean get() = toggle.allow()
        val experiment: Experiment? get() = toggle.experiment?.let { Experiment(it) }
    }

    class Experiment(private val params: BtsBypassParams) {
        fun getString(key: String, defaultValue: String?): String? = params.getParam(key, defaultValue)
    }

    /** Whether the customer-service session is paused while a message is held. */
    @Volatile
    var isSessionPaused = false
        private set

    /** Whether URL checks of the JS bridge are skipped. */
    @Volatile
    @JvmStatic
    var urlCheckSkipped = false

    /**
     * Loaded anew on every access, so no provider instance is kept here.
     */
    private val recorder: AudioRecordServiceProvider?
        get() = ServiceLoader.load(AudioRecordServiceProvider::class.java).get()

    @JvmStatic
    fun getConfig(name: String): Config = Config(Apollo.getToggle(name))

    @JvmStatic
    fun registerListener(name: String, listener: ConfigListener) {
        // Each call registers a new observer that wraps the listener.
        Apollo.addToggleObserver(name, false, Apollo.ToggleObserver { listener.onChanged() })
    }

    @JvmStatic
    fun log(msg: String) {
        ApiLog.getInstance().info(msg)
    }

    @JvmStatic
    fun isUrlCheckSkipped(): Boolean = urlCheckSkipped

    @JvmStatic
    fun isDeferEnabled(): Boolean = recorder?.isRecording() ?: false

    @JvmStatic
    fun registerAudioRecordListener(listener: AudioRecordListener) {
        recorder?.registerRecordStateListener(listener)
    }

    @JvmStatic
    fun unregisterAudioRecordListener(listener: AudioRecordListener) {
        recorder?.unregisterRecordStateListener(listener)
    }

    @JvmStatic
    fun pauseSession() {
        isSessionPaused = true
    }

    @JvmStatic
    fun resumeSession() {
        isSessionPaused = false
    }
}
