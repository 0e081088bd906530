/*
 * Tests mic permission requests and checks on the SPI-loaded service, initialized with an
 * activity. answerSystemRequest plays the system's part: it reads the last permission request
 * Robolectric recorded on the activity, grants RECORD_AUDIO if the answer is granted, and delivers
 * the result to the activity. A granted request answers without a dialog. A denied request shows a
 * scene-specific dialog whose positive action opens the app's settings page. A check never
 * requests the permission and shows the tip only when it is denied.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.TestManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.RecordScene
import com.didichuxing.foundation.spi.ServiceLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MicPermissionCheckerTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val host = TestManagers()
    /**
     * The config carries the activity, so a request made with a null activity still goes through
     * this one.
     */
    private val service = ServiceLoader.load(AudioRecordServiceProvider::class.java).get().also {
        it.init(AudioRecordConfig.createDefault(), host.config(activity.application, activity))
    }
    private val answers = mutableListOf<String>()
    private val callback = object : MicPermissionCheckCallback {
        override fun onMicPermissionGranted() { answers += "granted" }
        override fun onMicPermissionDenied() { answers += "denied" }
    }

    /**
     * The grant is applied before the result is delivered because the service's permission state
     * is read from the application, not from the result array.
     */
    private fun answerSystemRequest(result: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        // Exactly one permission, RECORD_AUDIO, must have been requested.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    @Test
    fun grantedRequestAnswersWithoutADialog() {
        shadowOf(activity.application).denyPermissions(Manifest.permission.RECORD_AUDIO)
        service.requestMicPermission(RecordScene.TRIP, activity, callback)
        answerSystemRequest(PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf("granted"), answers)
        assertTrue(host.dialogs.isEmpty())
        assertTrue(service.isMicPermissionGranted())
    }

    @Test
    fun deniedRequestShowsTheSceneDialogThatOpensSettings() {
        shadowOf(activity.application).denyPermissions(Manifest.permission.RECORD_AUDIO)
        // Passing a null activity still works: the request is recorded on the config's activity,
        // which answerSystemRequest reads.
        service.requestMicPermission(RecordScene.AUTO_END_OFF, null, callback)
        answerSystemRequest(PackageManager.PERMISSION_DENIED)

        assertEquals(listOf("denied"), answers)
        val (content, goSettings, _) = host.dialogs.single()
        assertEquals(activity.getString(com.didi.sdk.foundation.core.audiorecorder.R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off), content)
        goSettings.run()
        // The positive action opens the application details settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun checkOnlyShowsTheTipWhenDenied() {
        shadowOf(activity.application).denyPermissions(Manifest.permission.RECORD_AUDIO)
        // Starting denied: the first check answers denied and shows one tip. After the grant, the
        // second check answers granted and shows none, so one dialog in total.
        service.checkMicPermission(RecordScene.DEFAULT, activity, callback)
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        service.checkMicPermission(RecordScene.DEFAULT, activity, callback)
        assertEquals(listOf("denied", "granted"), answers)
        assertEquals(1, host.dialogs.size)
    }
}
