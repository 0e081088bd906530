/*
 * Tests BaseOrangePresenter through Presenter, which records each callback and takes its
 * voice-assist permission from a mutable allow flag, and View, which records statuses and
 * permission denial. The lifecycle test follows onCreate starting the client once the main looper
 * idles, a settings broadcast and an AccountEvent on EventBus, the keyboard float icon, a denied
 * audio permission, a failed action result and onDestroy. The other tests cover blocking when
 * voice is off and the exeStatus codes 0, 1 and 2 from the device checks.
 */
package com.didi.map.sdk.assistant.orange

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.media.AudioManager
import android.os.Bundle
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.map.sdk.assistant.R
import com.didi.map.sdk.assistant.nav.ActionExecResult
import com.didi.map.sdk.assistant.net.action.ActionResult
import com.didi.map.sdk.assistant.orange.sug.FloatOrangeView
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseOrangePresenterTest {

    /**
     * A fresh activity is built for each test, since JUnit creates a new test instance per test.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private class Presenter(context: Context, var allow: Boolean) : BaseOrangePresenter(context, "home"), KeyboardAware {
        val calls = mutableListOf<String>()
        // Sets the inherited initialized flag as well as recording the call.
        override fun initVoice() { initialized = true; calls.add("initVoice") }
        override fun getClientName() = driverClientName
        override fun onAccountChanged() { calls.add("account") }
        override fun onVoiceEnabled() { calls.add("enabled") }
        override fun onVoiceDisabled() { calls.add("disabled") }
        override fun getClientType() = "driver"
        // allow is mutable so a test can turn voice assist off partway through.
        override fun isAllowVoiceAssist(context: Context) = allow
    }

    private class View : OrangeView {
        val statuses = mutableListOf<Int>()
        var denied = false
        override fun getLatlng() = Latlng(39.9, 116.3)
        override fun onStatusChanged(status: Int) { statuses.add(status) }
        override fun onAudioPermissionDenied() { denied = true }
    }

    @Test
    fun lifecycleStartsTheClientFollowsSettingsAndEvents() {
        val view = View()
        val presenter = Presenter(activity, true)
        // onCreate calls initVoice once, right away. The client is not ready until the main looper
        // is idled, so starting it is posted.
        presenter.onCreate(Params(view, null, null))
        assertEquals(listOf("initVoice"), presenter.calls)
        assertFalse(client.ClientManager.getInstance(activity).isReady(activity))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(client.ClientManager.getInstance(activity).isReady(activity))
        // The last report the client recorded has type "2".
        assertEquals("2", client.ClientManager.getInstance(activity).reports.last().reportType)
        assertTrue(presenter.canResumeAssistant())

        // With allow false, the voice_assist settings broadcast leads to onVoiceDisabled. The
        // AccountEvent leads to onAccountChanged. No idle comes between the EventBus post and the
        // assertion, so that event is delivered during the post.
        presenter.allow = false
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
            Intent("android.intent.action.SettingDirectionReceiver").putExtra("setting_nav_tag", "voice_assist"))
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.getDefault().post(event.AccountEvent())
        assertEquals(listOf("initVoice", "disabled", "account"), presenter.calls)

        // Attaching twice returns true both times but leaves one float icon in the content view.
        // That icon has status -1.
        assertTrue(presenter.attachKeyboardView(Bundle()))
        assertTrue(presenter.attachKeyboardView(Bundle()))
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!
        val floats = (0 until content.childCount).map { content.getChildAt(it) }.filter { it.id == R.id.ddvoice_orange_icon_on_keyboard_id }
        assertEquals(1, floats.size)
        assertEquals(-1, (floats[0] as FloatOrangeView).status)

        // Request code 1004 with RECORD_AUDIO denied reports the denial to the view.
        presenter.onRequestPermissionsResult(1004, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(view.denied)
        // An empty ActionResult is handled as a failure: the last line spoken is the failure
        // message.
        val result = ActionResult()
        presenter.handleActionResult(result)
        assertEquals("抱歉，执行失败，请重试", ResultSpeaker.getSpoken().last())

        // onDestroy must unregister the presenter from EventBus.
        presenter.onDestroy()
        assertFalse(EventBus.getDefault().isRegistered(presenter))
    }

    @Test
    fun voiceOffSetsStatus400AndBlocksResume() {
        val view = View()
        // With voice assist off, onCreate sends only status 400 to the view, and resuming is
        // refused.
        val presenter = Presenter(activity, false)
        presenter.onCreate(Params(view, null, null))
        assertEquals(listOf(400), view.statuses)
        assertFalse(presenter.canResumeAssistant())
        presenter.onDestroy()
    }

    @Test
    fun deviceChecksGiveCanBoundOrCannot() {
        val presenter = Presenter(activity, false)
        val location = shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        val audio = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Runs one check on a fresh ActionExecResult and returns its exeStatus.
        fun status(check: (ActionExecResult) -> Unit) = ActionExecResult().also(check).exeStatus

        // Location: both providers off gives 1, GPS on without permission gives 2, and
        // fine-location permission gives 0. checkGpsStatus gives 0 with only GPS on and 1 once the
        // network provider is on too.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        assertEquals(1, status(presenter::checkLocationStatus))
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        assertEquals(2, status(presenter::checkLocationStatus))
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(0, status(presenter::checkLocationStatus))
        assertEquals(0, status(presenter::checkGpsStatus))
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        assertEquals(1, status(presenter::checkGpsStatus))

        // At volume 0, checkPermissionStatus gives 1. At volume 3, checkRecordStatus gives 2 until
        // RECORD_AUDIO is granted, then 0. At maximum volume, checkSpeechStatus gives 1.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        assertEquals(1, status(presenter::checkPermissionStatus))
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        assertEquals(2, status(presenter::checkRecordStatus))
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        assertEquals(0, status(presenter::checkRecordStatus))
        assertEquals(0, status(presenter::checkSpeakerStatus))
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0)
        assertEquals(1, status(presenter::checkSpeechStatus))
    }
}
