/*
 * Decides whether recording may use the microphone and, when it may not, tells the user.
 * requestMicPermission shows the system prompt through the page's activity result registry, while
 * checkMicPermission only reports the result and shows the scene's tip dialog. Both end in
 * notifyGranted or notifyDenied, which tell the AudioRecordHub dispatcher first and the caller's
 * callback second. The page comes from the caller or, failing that, from acquireActivity; without
 * one no prompt or dialog appears and the result is denied.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordHub
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.RecordScene
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate

/**
 * Checks and requests the microphone permission (Android runtime permission RECORD_AUDIO). A
 * denial shows the scene's tip dialog, whose "go to settings" opens the app's settings page.
 */
internal class MicPermissionChecker(
    private val acquireActivity: () -> FragmentActivity?,
    private val passportManager: BizPassportManagerDelegate,
    private val onlineStateManager: BizOnlineStateManagerDelegate,
    private val orderServingManager: BizOrderServingManagerDelegate,
    private val bizViewService: BizViewServiceDelegate
) {

    /**
     * Source-only marker on the parameter of sceneName; it has no effect at run time.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class InternalMicPermisCheckScene

    companion object {
        /**
         * Gives a readable scene label for log lines; any scene other than the three listed gets
         * the fallback label.
         */
        fun sceneName(@InternalMicPermisCheckScene scene: Int): String = when (scene) {
            RecordScene.TRIP -> "行程中"
            RecordScene.START_OFF -> "出车"
            RecordScene.AUTO_END_OFF -> "自动收车"
            else -> "默认"
        }
    }

    fun isPermissionGranted(): Boolean {
        // Without a context from AudioRecordHub the permission counts as not granted.
        val context = AudioRecordHub.context() ?: return false
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    fun requestMicPermission(@RecordScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        if (isPermissionGranted()) {
            notifyGranted(callback)
            return
        }
        val page = curPage ?: acquireActivity()
        if (page == null) {
            notifyDenied(callback)
            return
        }
        AudioRecordHub.logger().info("MicPermissionChecker -> ${sceneName(scene)}-申请麦克风权限")
        // Declared before registration so the result callback can refer to the launcher it belongs
        // to.
        var launcher: ActivityResultLauncher<String>? = null
        // An entry registered without a lifecycle owner stays until it is unregistered, so the
        // callback removes it once the answer arrives. The nanoTime suffix gives each request its
        // own key, so two requests in a row never share an entry.
        launcher = page.activityResultRegistry.register(
            "mic_permission_${System.nanoTime()}", ActivityResultContracts.RequestPermission()
        ) { granted ->
            launcher?.unregister()
            if (granted) {
                notifyGranted(callback)
            } else {
                showTips(page, scene)
                notifyDenied(callback)
            }
        }
        launcher.launch(Manifest.permission.RECORD_AUDIO)
    }

    fun checkMicPermission(@RecordScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        if (isPermissionGranted()) {
            notifyGranted(callback)
            return
        }
        (curPage ?: acquireActivity())?.let { showTips(it, scene) }
        notifyDenied(callback)
    }

    private fun showTips(page: FragmentActivity, @RecordScene scene: Int) {
        val goSettings = Runnable { openSettings(page) }
        // Each of the three known scenes gets its own dialog, and any other scene value gets the
        // default one; each dialog receives goSettings to run when the user chooses the settings
        // page.
        when (scene) {
            RecordScene.TRIP -> bizViewService.showTripDialog(page, scene, goSettings)
            RecordScene.START_OFF -> bizViewService.showStartOffDialog(page, scene, goSettings)
            RecordScene.AUTO_END_OFF -> bizViewService.showAutoEndOffDialog(page, scene, goSettings)
            else -> bizViewService.showDefaultDialog(page, scene, goSettings)
        }
    }

    private fun openSettings(page: FragmentActivity) {
        page.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", page.packageName, null))
        )
    }

    private fun notifyGranted(callback: MicPermissionCheckCallback?) {
        AudioRecordHub.dispatcher()?.notifyMicPermissionGranted()
        callback?.onMicPermissionGranted()
    }

    private fun notifyDenied(callback: MicPermissionCheckCallback?) {
        AudioRecordHub.dispatcher()?.notifyMicPermissionDenied()
        callback?.onMicPermissionDenied()
    }
}
