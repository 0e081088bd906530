/*
 * Tests the delegate that shows mic permission dialogs through the host view service. The dialogs
 * recorded by TestManagers are answered by running their actions directly. The tracked show, click
 * and timeout events are then checked. The main looper's fake clock is advanced to test that an
 * unanswered trip dialog reports a timeout after 180 seconds.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordHub
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordListenerDispatcher
import com.didi.sdk.foundation.core.audiorecorder.TestManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.RecordScene
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BizViewServiceDelegateTest {

    private val host = TestManagers()
    /**
     * The view service is supplied by a lambda, so the delegate reaches TestManagers' fake when it
     * shows a dialog.
     */
    private val delegate = BizViewServiceDelegate { host.viewService }
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Hub init wires the TestManagers tracker, so the delegate's events reach host.events.
     */
    init {
        AudioRecordHub.init({ RuntimeEnvironment.getApplication() }, { false }, BizLoggerDelegate { null },
            BizEventTrackerDelegate { host.tracker }, AudioRecordListenerDispatcher({ null }, { null }, { null }, { null }),
            AudioRecordConfig.createDefault(), BizPassportManagerDelegate { null }, BizOrderServingManagerDelegate { null },
            BizAudioUploaderDelegate { null })
    }

    private fun events(id: String) = host.events.filter { it.first == id }

    @Test
    fun tripDialogButtonStopsTheTimeout() {
        var clicked = 0
        delegate.showTripDialog(activity, RecordScene.TRIP, Runnable { clicked++ })

        val (content, positive, _) = host.dialogs.single()
        assertEquals(activity.getString(com.didi.sdk.foundation.core.audiorecorder.R.string.hh_mic_permission_tips_dialog_content_for_trip_check), content)
        assertEquals(1, events("tech_audio_record_mic_dialog_sw").single().second["shown"])
        positive.run()
        // 200 seconds is well past the 180 second timeout, so an empty timeout list below proves
        // the positive button cancelled it.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.SECONDS)

        assertEquals(1, clicked)
        assertEquals(1, events("tech_audio_record_mic_dialog_ck").single().second["action"])
        assertEquals(0, events("tech_audio_record_mic_dialog_timeout").size)
    }

    @Test
    fun unansweredTripDialogReportsTheTimeoutAfterThreeMinutes() {
        delegate.showTripDialog(activity, RecordScene.TRIP)
        // 179 seconds plus 1 more is exactly 180 seconds, the first moment the timeout event
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(179, TimeUnit.SECONDS)
        assertEquals(0, events("tech_audio_record_mic_dialog_timeout").size)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(1, events("tech_audio_record_mic_dialog_timeout").size)
    }

    @Test
    fun otherScenesCancelWithoutCallback() {
        var clicked = 0
        delegate.showStartOffDialog(activity, RecordScene.START_OFF, Runnable { clicked++ })
        // The third element is the negative action. For this scene it runs without calling the
        // callback, and the click is tracked with action 0 rather than the positive 1.
        host.dialogs.single().third.run()
        assertEquals(0, clicked)
        assertEquals(0, events("tech_audio_record_mic_dialog_ck").single().second["action"])
    }
}
