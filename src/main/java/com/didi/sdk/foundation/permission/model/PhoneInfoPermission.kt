/*
 * Runs the phone-state permission flow on top of AbsPermission. On grant, it reports to
 * PermissionManager, closes the permission dialog and tells the callback. On denial, it reports,
 * tells the callback, then shows a dialog whose confirm action calls requestPermission again with
 * the same activity, permission and callback. getOnH5Take builds the Permission descriptor these
 * paths receive, and get() returns one shared instance.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionManager
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionServiceProvider.Permission
import com.didi.sdk.foundation.permission.PermissionText
import com.didi.sdk.foundation.permission.R

class PhoneInfoPermission : AbsPermission(), PermissionServiceProvider.PhoneInfoPermission {

    companion object {

        const val H5_TAKE = 0

        /**
         * Built on the first get() call; Kotlin's default lazy is synchronized, so concurrent
         * first calls still share one object.
         */
        private val instance by lazy { PhoneInfoPermission() }

        @JvmStatic
        fun get() = instance
    }


    override fun handlePermissionGranted(activity: FragmentActivity,
                                         callback: PermissionServiceProvider.RequestCallback?,
                                         permission: Permission) {
        PermissionManager.getInstance().reportGranted(3, permission)
        // The dialog is closed before the callback runs, so anything the callback opens does not
        // appear under it.
        dismissPermissionDialog(activity)
        callback?.onGranted(permission)
    }

    override fun handlePermissionDenied(activity: FragmentActivity,
                                        callback: PermissionServiceProvider.RequestCallback?,
                                        permission: Permission) {
        PermissionManager.getInstance().reportDenied(3, permission)
        // The callback hears of the denial before the retry dialog appears. If the user then taps
        // the confirm button and grants, the same callback can later also receive onGranted.
        callback?.onDenied(permission)

        val title: String
        val subTitle: String
        if (permission.getScene() == 0) {
            title = PermissionText.getText(R.string.driver_sdk_permission_description_background_denied_state_phone_title)
            subTitle = PermissionText.getText(R.string.driver_sdk_permission_description_background_denied_state_phone_default)
        } else {
            title = PermissionText.getText(R.string.driver_sdk_permission_description_background_denied_state_phone_title)
            subTitle = PermissionText.getText(R.string.driver_sdk_permission_description_background_denied_state_phone_default)
        }
        // Only the confirm button is given an action. The other button is passed null, so it does
        // not request again.
        showRequestDialog(
            activity,
            title,
            subTitle,
            PermissionText.getText(R.string.not_open),
            null,
            PermissionText.getText(R.string.go_open),
            { requestPermission(activity, permission, callback) })

    }

    override fun performShowPermissionRequestDesc(activity: FragmentActivity,
                                                  permission: Permission) {

        val title: String
        val desc: String
        if (permission.getScene() == 0) {
            title = "设备权限使用说明"
            desc = "用于检测您的设备是否被盗，保障人车一致和账号安全"
        } else {
            title = "设备权限使用说明"
            desc = "用于检测您的设备是否被盗，保障人车一致和账号安全"
        }

        showRequestDesc(activity, title, desc)
    }


    override fun getOnH5Take(): Permission {
        // A new anonymous object is built on every call. Two calls therefore return distinct
        // instances, compared by identity. It asks only for READ_PHONE_STATE, uses scene 0, is not
        // compulsive and is not checked when a page starts.
        return object : Permission {
            override fun getString(): Array<String> {
                return arrayOf(Manifest.permission.READ_PHONE_STATE)
            }

            override fun getRequestCode(): Int {
                return 6
            }

            override fun getDesc(): String {
                return "读取设备信息"
            }

            override fun getCheckerClz(): Class<PhoneInfoPermission> {
                return PhoneInfoPermission::class.java
            }

            override fun getScene() : Int {
                return 0
            }

            override fun isCompulsive(): Boolean {
                return false
            }

            override fun checkOnPageStarted(): Boolean {
                return false
            }

        }
    }

}
