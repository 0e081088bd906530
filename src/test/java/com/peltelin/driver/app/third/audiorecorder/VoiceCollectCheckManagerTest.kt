/*
 * Checks VoiceCollectCheckManager's start gate under Robolectric. While the Apollo toggle is on
 * and another app holds the microphone, the gate holds back the recorder start, and it starts the
 * recorder once the microphone is free. Helpers flip the toggle and the shadow AudioManager's
 * active recording configurations, and each one idles the main looper so listeners run before the
 * next assertion. Tracked OmegaSDK events named tech_voice_collect_check show what the check
 * reported. @After clears the toggle and stops the recorder so state does not leak into the next
 * test.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.Manifest
import android.content.Context
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Looper
import com.didi.sdk.audiorecorder.AudioRecorderManager
import com.didi.sdk.business.api.ApolloSdk
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didichuxing.apollo.sdk.ApolloServer
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoiceCollectCheckManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val audio = shadowOf(app.getSystemService(Context.AUDIO_SERVICE) as AudioManager)

    private fun toggle(on: Boolean) {
        // The toggle is only seen after refresh(), and the looper idle lets any listener posted by
        // the refresh run.
        ApolloServer.put("hhdriver_voice_collect_check_logic_control", on, emptyMap<String, Any>())
        ApolloSdk.getInstance().refresh()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun otherAppRecording(on: Boolean) {
        // An empty list means no other app is recording. The true argument asks the shadow to
        // notify registered recording callbacks, which is what lets the gate react without being
        // polled.
        val configs = if (on) listOf(audio.createActiveRecordingConfiguration(1, MediaRecorder.AudioSource.MIC, "other")) else emptyList()
        audio.setActiveRecordingConfigurations(configs, true)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun checks() = OmegaSDK.getTrackedEvents().filter { it.eventId == "tech_voice_collect_check" }

    @After
    fun stop() {
        ApolloServer.clear()
        AudioRecorderManager.getInstance().stopRecord()
    }

    @Test
    fun holdsTheStartBackUntilOneSdkFinishes() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        toggle(true)
        otherAppRecording(true)
        // Events from the toggle and setup are cleared, so the next assertion sees only the check
        // made by this start.
        OmegaSDK.clearTrackedEvents()

        assertTrue(VoiceCollectCheckManager.voiceCollectIntercept(AudioRecordServingStartType.TYPE_ORDER_STATUS_CHANGE))
        assertFalse(AudioRecordService.instance.isRecording)
        // The one check event reports finished 0 and status 1 while the start is held back.
        assertEquals(listOf(0 to 1), checks().map { it.getAttr("voice_collect_finished") to it.getAttr("voice_collect_status") })

        otherAppRecording(false)
        // Freeing the microphone alone starts recording, and the last check event then reports
        // finished 1.
        assertTrue(AudioRecordService.instance.isRecording)
        assertEquals(1, checks().last().getAttr("voice_collect_finished"))
    }

    @Test
    fun doesNotInterceptWhenOffOrMicFree() {
        toggle(false)
        otherAppRecording(true)
        // With the toggle off the gate lets the start through even though the microphone is busy.
        // With it on and the microphone free it also lets it through, and neither case tracks a
        // check event.
        assertFalse(VoiceCollectCheckManager.voiceCollectIntercept(AudioRecordServingStartType.TYPE_RECORD_CACHE_INIT))
        toggle(true)
        otherAppRecording(false)
        assertFalse(VoiceCollectCheckManager.voiceCollectIntercept(AudioRecordServingStartType.TYPE_RECORD_CACHE_INIT))
        assertEquals(0, checks().size)
    }
}
