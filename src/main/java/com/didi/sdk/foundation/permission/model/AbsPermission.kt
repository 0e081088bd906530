/*
 * requestPermission checks the grant, shows the subclass's description, asks the system through a
 * one-off result launcher and sends the answer to the abstract handlers. goOpenPermission sends
 * the user to the settings page and reports when they come back. Each new dialog dismisses the one
 * the page already shows, through a single map shared by all instances.
 */
package com.didi.sdk.foundation.permission.model

import android.app.Activity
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
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.didi.sdk.business.api.PermissionServiceProvider.Permission
import com.didi.sdk.business.api.PermissionServiceProvider.RequestCallback
import java.util.WeakHashMap

/**
 * One runtime permission flow: the description shown while the system asks, the result handed to
 * [handlePermissionGranted] / [handlePermissionDenied], and the dialogs and settings page those use.
 */
abstract class AbsPermission {

    abstract fun handlePermissionGranted(activity: FragmentActivity, callback: RequestCallback?, permission: Permission)

    abstract fun handlePermissionDenied(activity: FragmentActivity, callback: RequestCallback?, permission: Permission)

    abstract fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: Permission)

    /**
     * Every string of the permission must be granted; a permission with no strings counts as
     * granted.
     */
    fun isGranted(activity: Activity, permission: Permission): Boolean = permission.getString().all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks the system for the permission (code permission.getRequestCode()); the description stays
     * up until the answer.
     */
    fun requestPermission(activity: FragmentActivity, permission: Permission, callback: RequestCallback?) {
        // Already granted: no description and no system prompt, straight to the granted handler.
        if (isGranted(activity, permission)) {
            handlePermissionGranted(activity, callback, permission)
            return
        }
        performShowPermissionRequestDesc(activity, permission)
        // A nullable var, so the result lambda can unregister its own launcher; registering by key
        // with no lifecycle owner needs a manual unregister. nanoTime makes each key unique, so
        // repeated requests with one code don't collide.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_${permission.getRequestCode()}_${System.nanoTime()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // The description shown before the request is closed before either handler runs.
            dismissPermissionDialog(activity)
            // An empty result, as when the request is cancelled, counts as denied.
            if (result.isNotEmpty() && result.values.all { it }) {
                handlePermissionGranted(activity, callback, permission)
            } else {
                handlePermissionDenied(activity, callback, permission)
            }
        }
        launcher.launch(permission.getString())
    }

    /**
     * Opens the app's settings page; back on the page, the callback hears whether the permission is
     * now granted.
     */
    fun goOpenPermission(activity: FragmentActivity, permission: Permission, callback: RequestCallback?) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Adding an observer to a resumed page replays onResume at once. The flag makes the
            // check wait for a pause (leaving for settings) and the resume that follows it.
            private var left = false

            override fun onPause(owner: LifecycleOwner) {
                left = true
            }

            override fun onResume(owner: LifecycleOwner) {
                if (!left) return
                // Removed before reporting, so the callback hears only once.
                activity.lifecycle.removeObserver(this)
                if (isGranted(activity, permission)) callback?.onGranted(permission) else callback?.onDenied(permission)
            }
        })
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }

    /** Title and text of why the permission is asked, without buttons. */
    fun showRequestDesc(activity: FragmentActivity, title: String?, desc: String?) {
        // Closes the page's current dialog first, so each page keeps one.
        dismissPermissionDialog(activity)
        shownDialogs[activity] = AlertDialog.Builder(activity).setTitle(title).setMessage(desc).show()
    }

    /** A two-button dialog; a null listener just closes it. */
    fun showRequestDialog(
        activity: FragmentActivity,
        title: String?,
        desc: String?,
        negativeText: String?,
        negativeListener: (() -> Unit)? = null,
        positiveText: String? = null,
        positiveListener: (() -> Unit)? = null
    ): Dialog {
        dismissPermissionDialog(activity)
        // It can't be cancelled by back or an outside touch; either button closes the dialog and
        // then calls its listener.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(desc)
            .setCancelable(false)
            .setNegativeButton(negativeText) { _, _ -> negativeListener?.invoke() }
            .setPositiveButton(positiveText) { _, _ -> positiveListener?.invoke() }
            .show()
        shownDialogs[activity] = dialog
        return dialog
    }

    fun dismissPermissionDialog(activity: FragmentActivity) {
        // remove returns null when nothing is shown, so a second dismiss does nothing.
        shownDialogs.remove(activity)?.dismiss()
    }

    /**
     * Weak keys let a destroyed activity's entry be collected.
     */
    companion object {
        /** The dialog each page shows now, at most one. */
        private val shownDialogs = WeakHashMap<Activity, Dialog>()
    }
}
