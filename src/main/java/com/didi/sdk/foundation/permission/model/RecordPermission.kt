/*
 * Requests RECORD_AUDIO through a one-off result launcher and hands the outcome to
 * RecordPermissionGranted or RecordPermissionDenied, each built and invoked at once. Per-type
 * state lives in this instance: handledTypes records types marked as handled, and dialogCache maps
 * a type to a weakly held dialog that showDialog reuses while it shows. StatsReporter sends dialog
 * events to EventTracker.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.PermissionModel.Callback
import com.didi.sdk.business.api.PermissionModel.Permission
import com.didi.sdk.foundation.permission.HHPermissionConstants
import com.didi.sdk.foundation.permission.PermissionText
import com.didi.sdk.foundation.permission.R
import java.lang.ref.WeakReference

/**
 * The microphone permission asked for by type (0 error card, 1 online state, 2 record, 3 other):
 * the answer goes to [RecordPermissionGranted] / [RecordPermissionDenied]; a denial shows the
 * type's dialog, one at a time per type.
 */
class RecordPermission {

    /**
     * Weak references let a closed page's dialog be collected; a cleared or hidden dialog no
     * longer counts.
     */
    internal val dialogCache = HashMap<Int, WeakReference<Dialog>>()

    /**
     * Types are only ever added, so a type stays handled for as long as this instance lives.
     */
    private val handledTypes = HashSet<Int>()

    fun getLogTag() = "RecordPermission"

    fun markHandled(permission: Permission) {
        handledTypes.add(permission.type())
    }

    fun isHandled(permission: Permission) = permission.type() in handledTypes

    fun request(activity: FragmentActivity, permission: Permission, callback: Callback?) {
        // Already granted: the granted path runs at once, in this call, with no system prompt.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            RecordPermissionGranted(this, callback, permission)()
            return
        }
        // The launcher is unregistered from its own result; type plus nanoTime keeps each registry
        // key distinct.
        var launcher: ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register(
            "record_permission_${permission.type()}_${System.nanoTime()}", ActivityResultContracts.RequestPermission()
        ) { granted ->
            launcher?.unregister()
            // Only the denied path also gets the activity.
            if (granted) RecordPermissionGranted(this, callback, permission)() else RecordPermissionDenied(this, permission, callback, activity)()
        }
        launcher.launch(Manifest.permission.RECORD_AUDIO)
    }

    /**
     * Error card and other types share micWindowContent; online state and record each have their
     * own text.
     */
    fun showErrorCardDialog(activity: FragmentActivity, callback: Callback?, permission: Permission): Dialog? =
        showDialog(activity, permission, HHPermissionConstants.micWindowContent())

    fun showOnlineStateDialog(activity: FragmentActivity, callback: Callback?, permission: Permission): Dialog? =
        showDialog(activity, permission, HHPermissionConstants.micStartOffDialogContent())

    fun showRecordDialog(activity: FragmentActivity, callback: Callback?, permission: Permission): Dialog? =
        showDialog(activity, permission, HHPermissionConstants.micTripCheckDialogContent())

    fun showOtherPermissionDialog(activity: FragmentActivity, callback: Callback?, permission: Permission): Dialog? =
        showDialog(activity, permission, HHPermissionConstants.micWindowContent())

    /**
     * "Go open" leads to the app's settings page. None on a finishing page; the type's dialog
     * still showing is returned instead of a second one.
     */
    private fun showDialog(activity: FragmentActivity, permission: Permission, content: String): Dialog? {
        // A finishing page shows nothing and gets null.
        if (activity.isFinishing) return null
        dialogCache[permission.type()]?.get()?.takeIf { it.isShowing }?.let { return it }
        // "Not open" has a null listener, which just closes the dialog; "go open" opens this
        // package's app details settings.
        return AlertDialog.Builder(activity)
            .setTitle(HHPermissionConstants.micDialogTitle())
            .setMessage(content)
            .setNegativeButton(PermissionText.getText(R.string.not_open), null)
            .setPositiveButton(PermissionText.getText(R.string.go_open)) { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
            .show()
    }

    /** Reports how a record-permission dialog went: code is the dialog, value "2" shown, "0" not. */
    object StatsReporter {
        const val EVENT = "tech_record_permission_dialog"

        /**
         * Sends the event with a two-entry map of code and value.
         */
        fun report(code: Int, value: String) {
            EventTracker.getInstance().track(EVENT, mapOf("code" to code, "value" to value))
        }
    }

    companion object {
        /**
         * Exposes the reporter object as a companion property.
         */
        val statsReporter = StatsReporter
    }
}
