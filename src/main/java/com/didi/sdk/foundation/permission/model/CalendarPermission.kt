/*
 * Handles the calendar permission's outcomes for a shared singleton. Grants and denials are each
 * recorded with PermissionManager under code 5 before anything else happens. A grant goes straight
 * to the callback. A denial opens a two-button dialog whose buttons either report the denial or
 * hand off to goOpenPermission. getDefault describes a non-compulsive WRITE_CALENDAR request with
 * request code 7.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionManager
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionServiceProvider.Permission
import com.didi.sdk.business.api.PermissionServiceProvider.RequestCallback
import com.didi.sdk.foundation.permission.PermissionText
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.config.PermissionUtils

/**
 * Only outcome handling and texts are supplied here, while the inherited AbsPermission code
 * provides the dialogs and the open-settings flow.
 */
class CalendarPermission : AbsPermission(), PermissionServiceProvider.CalendarPermission {

    override fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: RequestCallback?,
        permission: Permission
    ) {
        // The grant is recorded before the callback runs, so any code the callback triggers
        // already finds the record in place.
        PermissionManager.getInstance().recordGranted(
            5,
            permission
        )
        callback?.onGranted(permission)
    }

    override fun handlePermissionDenied(
        activity: FragmentActivity,
        callback: RequestCallback?,
        permission: Permission
    ) {
        PermissionManager.getInstance().recordDenied(
            5,
            permission
        )
        // Lets the user either stay without the permission or go and open it
        showRequestDialog(
            activity,
            PermissionUtils.getCalendarTitle(),
            PermissionUtils.getCalendarDesc(),
            PermissionText.getText(R.string.not_open),
            {
                // The denial reaches the caller only when the user picks the not-open button, not
                // when the system denies the permission.
                callback?.onDenied(permission)
            },
            PermissionText.getText(R.string.go_open),
            {
                // The callback is passed along, so the caller's result depends on how
                // goOpenPermission later reports back.
                goOpenPermission(activity, permission, callback)
            }
        )
    }

    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: Permission) {
        showRequestDesc(
            activity,
            PermissionUtils.getCalendarTitle(),
            PermissionUtils.getCalendarDesc()
        )
    }

    /**
     * Each call builds a new anonymous Permission object, so callers should not rely on instance
     * identity.
     */
    override fun getDefault(): Permission {
        return object : Permission {
            override fun getString() = arrayOf(Manifest.permission.WRITE_CALENDAR)
            override fun getDesc() = PermissionText.getText(R.string.hh_calendar_permission_name)
            override fun getRequestCode() = 7
            override fun getScene() = SCENE_DEFAULT
            override fun getCheckerClz() = CalendarPermission::class.java
            override fun isCompulsive() = false
            override fun checkOnPageStarted() = true
        }
    }

    companion object {
        /**
         * Renaming the getter keeps its JVM name from colliding with the static getInstance below.
         */
        @get:JvmName("lazyInstance")
        private val instance: CalendarPermission by lazy { CalendarPermission() }
        const val SCENE_DEFAULT = 0

        @JvmStatic
        fun getInstance() = instance
    }
}
