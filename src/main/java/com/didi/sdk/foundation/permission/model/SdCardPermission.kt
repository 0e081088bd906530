/*
 * Checks storage access for two cases, saving images and QR scanning, each described by a
 * descriptor that asks for write access to external storage. When a request ends, the outcome is
 * reported to the PermissionManager singleton and then passed to the caller's callback. A denial
 * also opens a dialog whose positive button calls goOpenPermission. One lazily created instance is
 * shared through get().
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionManager
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.PermissionText
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.util.PermissionUtils

/**
 * Storage permission used when saving images from H5 pages and when scanning QR codes.
 */
class SdCardPermission : AbsPermission(), PermissionServiceProvider.SdCardPermission {

    /**
     * Both scenes show the same rationale title and text from PermissionUtils, and the permission
     * argument is not read.
     */
    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        showRequestDesc(activity, PermissionUtils.getPermissionTitle(), PermissionUtils.getPermissionDesc())
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        // The manager is told before the callback, and the dialog is built only after the callback
        // returns. The positive action passes the same activity, permission and callback on to
        // goOpenPermission.
        PermissionManager.getInstance().notifyDenied(4, permission)
        callback?.onDenied(permission)
        // The remaining dialog parameters keep their default values.
        showRequestDialog(activity, PermissionUtils.getDeniedTitle(), PermissionUtils.getDeniedDesc(),
            PermissionText.getText(R.string.not_open),
            positiveText = PermissionText.getText(R.string.go_open),
            positiveListener = { goOpenPermission(activity, permission, callback) })
    }

    /**
     * Follows the denied path in the same order but shows no dialog.
     */
    override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        PermissionManager.getInstance().notifyGranted(4, permission)
        callback?.onGranted(permission)
    }

    /**
     * Builds a new descriptor object on every call. It differs from the QR-scanning one only in
     * its scene and checkOnPageStarted. Both use request code 5, so the scene is what tells them
     * apart.
     */
    override fun getOnH5TakePic(): PermissionServiceProvider.Permission {
        return object : PermissionServiceProvider.Permission{
            override fun getString(): Array<String> {
                return arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            override fun getRequestCode(): Int {
                return 5
            }

            override fun getScene(): Int {
                return SCENE_SAVE_IMAGE
            }

            /**
             * Points back to this class as the checker for the descriptor.
             */
            override fun getCheckerClz(): Class<SdCardPermission> {
                return SdCardPermission::class.java
            }

            override fun isCompulsive(): Boolean {
                return false
            }

            /**
             * This is false for saving images, while the QR-scanning descriptor returns true.
             */
            override fun checkOnPageStarted(): Boolean {
                return false
            }

            override fun getDesc(): String {
                return "\u5b58\u50a8"
            }
        }
    }

    /**
     * Builds a new descriptor each time, in the same way as getOnH5TakePic.
     */
    override fun getOnScanQrCode(): PermissionServiceProvider.Permission {
        return object : PermissionServiceProvider.Permission{
            override fun getString(): Array<String> {
                return arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            override fun getRequestCode(): Int {
                return 5
            }

            override fun getScene(): Int {
                return SCENE_SCAN_QR_CODE
            }

            override fun getCheckerClz(): Class<SdCardPermission> {
                return SdCardPermission::class.java
            }

            override fun isCompulsive(): Boolean {
                return false
            }

            override fun checkOnPageStarted(): Boolean {
                return true
            }

            override fun getDesc(): String {
                return "\u5b58\u50a8"
            }
        }
    }

    companion object {
        /**
         * These are the values that the two descriptors return from getScene.
         */
        const val SCENE_SAVE_IMAGE: Int = 0
        const val SCENE_SCAN_QR_CODE: Int = 1

        /**
         * Kotlin's default lazy is synchronized, so concurrent callers of get() receive the same
         * instance.
         */
        private val instance: SdCardPermission by lazy { SdCardPermission() }

        @JvmStatic fun get(): SdCardPermission {
            return instance
        }
    }


}
