/*
 * Runs when a permission is denied: marks it handled on the shared RecordPermission, notifies the
 * callback, then picks a dialog by permission type and shows it through RecordPermission. Types 0
 * to 2 also report a stats code, sending "2" when a dialog came back and "0" when none did. Type 3
 * shows a dialog without reporting. Any dialog returned is stored weakly in the RecordPermission
 * cache under its type.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.OnlineStateTracker
import com.didi.sdk.business.api.PermissionModel.Callback
import com.didi.sdk.business.api.PermissionModel.Permission
import com.didi.sdk.business.api.RecordService
import com.didi.sdk.tools.utils.ToolsUtils
import java.lang.ref.WeakReference

internal class RecordPermissionDenied(
    private val recordPermission: RecordPermission,
    private val permission: Permission,
    private val callback: Callback?,
    private val activity: FragmentActivity
) : () -> Unit {

    override fun invoke() {
        // Handled is marked before the callback and dialog, the reverse of the granted path, which
        // notifies first.
        recordPermission.markHandled(permission)
        callback?.onDenied(permission)
        // Unknown types fall to else and yield null, so nothing is shown or cached.
        val dialog = when (permission.type()) {
            0 -> {
                val alertDialog = recordPermission.showErrorCardDialog(activity, callback, permission)
                if (alertDialog != null) {
                    RecordPermission.statsReporter.report(6, "2")
                    EventTracker.getInstance().track("kf_home_orderInErrCard_sw", mapOf("page" to "home"))
                } else {
                    RecordPermission.statsReporter.report(6, "0")
                }
                alertDialog
            }
            1 -> {
                val alertDialog = recordPermission.showOnlineStateDialog(activity, callback, permission)
                // Online state is tracked whether or not a dialog was shown.
                OnlineStateTracker.getInstance().track(OnlineStateServiceProvider.getOnlineState())
                if (alertDialog != null) {
                    RecordPermission.statsReporter.report(7, "2")
                } else {
                    RecordPermission.statsReporter.report(7, "0")
                }
                alertDialog
            }
            2 -> {
                val alertDialog = recordPermission.showRecordDialog(activity, callback, permission)
                if (alertDialog != null) {
                    RecordPermission.statsReporter.report(12, "2")
                    // Expiry is reported only when a dialog was shown and the record service has
                    // an audio config.
                    RecordService.getInstance().getAudioRecordConfig()?.let {
                        val expire = RecordExpireHelper.getExpireTime(it)
                        ToolsUtils.report(recordPermission.getLogTag(), expire)
                    }
                } else {
                    RecordPermission.statsReporter.report(12, "0")
                }
                alertDialog
            }
            3 -> recordPermission.showOtherPermissionDialog(activity, callback,
                                                            permission)
            else -> null
        }

        // Remember the shown dialog per permission type.
        if (dialog != null) {
            // The WeakReference keeps the cache from holding the dialog alive; a later dialog of
            // the same type overwrites this entry.
            recordPermission.dialogCache[permission.type()] = WeakReference(dialog)
        }
    }
}
