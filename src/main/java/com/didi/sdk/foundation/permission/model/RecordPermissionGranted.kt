/*
 * Runs when a permission is granted: tells the callback, if any, then marks the permission handled
 * on the shared RecordPermission.
 */
package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.PermissionModel.Callback
import com.didi.sdk.business.api.PermissionModel.Permission

internal class RecordPermissionGranted(
    private val recordPermission: RecordPermission,
    private val callback: Callback?,
    private val permission: Permission
) : () -> Unit {

    override fun invoke() {
        callback?.onGranted(permission)
        recordPermission.markHandled(permission)
    }
}
