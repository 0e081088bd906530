/*
 * Exercises the audio record service as a whole. The service is loaded through SPI and initialized
 * with a TestManagers config; the test grants the mic permission, records, and checks the listener
 * states, the single uploaded slice and the tracked upload result. Two further tests show that
 * before init, or without the RECORD_AUDIO permission, starting does nothing and no state listener
 * is called.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.Manifest
import android.app.Application
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.didichuxing.foundation.spi.ServiceLoader

@RunWith(RobolectricTestRunner::class)
class AudioRecordServiceProviderImplTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val states = mutableListOf<String>()
    private val stateListener = object : AudioRecordStateListener {
        override fun onAudioRecordStart() { states += "start" }
        override fun onAudioRecordResume() { states += "resume" }
        override fun onAudioRecordPause() { states += "pause" }
        override fun onAudioRecordStop() { states += "stop" }
    }

    /**
     * Each call performs a fresh ServiceLoader lookup.
     */
    private fun provider() = ServiceLoader.load(AudioRecordServiceProvider::class.java).get()

    @Test
    fun recordsThroughTheRegisteredServiceAndUploadsTheSlice() {
        val host = TestManagers()
        val service = provider()
        service.init(AudioRecordConfig.createDefault(), host.config(app))
        // The permission is granted after init but before startRecord, so it is checked when
        // recording starts.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        service.registerRecordStateListener(stateListener)

        service.startRecord()
        assertTrue(service.isRecording())
        // The assertions right after this call rely on the stop path reaching the host uploader
        // before stopRecord returns.
        service.stopRecord()

        assertEquals(listOf("start", "stop"), states)
        assertFalse(service.isRecording())
        assertEquals(1, host.uploads.size)
        // The default TestManagers upload answer has errno 0, which is tracked as result 1.
        assertTrue(host.events.any { it.first == "tech_audio_record_upload" && it.second["result"] == 1 })
    }

    @Test
    fun callsBeforeInitAreNoOps() {
        // Built directly and never initialized.
        val service = AudioRecordServiceProviderImpl()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        service.registerRecordStateListener(stateListener)
        service.startRecord()
        assertFalse(service.isInitialized())
        // The permission is granted, yet the service reports false, so its permission check also
        // depends on init.
        assertFalse(service.isMicPermissionGranted())
        assertFalse(service.isRecording())
        assertTrue(states.isEmpty())
    }

    @Test
    fun noRecordingWithoutMicPermission() {
        val service = AudioRecordServiceProviderImpl()
        service.init(AudioRecordConfig.createDefault(), TestManagers().config(app))
        // The permission is denied after init, so init itself succeeds and only the start is
        // refused.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        service.registerRecordStateListener(stateListener)
        service.startRecord()
        assertFalse(service.isRecording())
        assertTrue(states.isEmpty())
    }
}
