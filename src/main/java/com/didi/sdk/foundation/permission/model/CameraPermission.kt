/*
 * Defines the camera permission's three request scenes and what happens after the system answers a
 * request. Each scene getter builds a new Permission that asks only for CAMERA, uses request code
 * 3 and names this class as its checker. The scenes differ in their scene value and in whether the
 * request is compulsive. A grant or denial is recorded with PermissionManager before the caller
 * hears of it.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionManager
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.PermissionText
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.util.PermissionUtils

class CameraPermission: AbsPermission(), PermissionServiceProvider.CameraPermission {

    /**
     * The permission argument is ignored, so every scene shows the same title and content from
     * PermissionUtils.
     */
    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        showRequestDesc(activity, PermissionUtils.getRequestDescTitle(), PermissionUtils.getRequestDescContent())

    }

    /**
     * The grant is recorded first; with a null callback it is only recorded.
     */
    override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        PermissionManager.getInstance().recordGranted(1, permission)
        callback?.onGranted(permission)
    }

    /**
     * The denial is recorded at once, but onDenied runs only if the user taps the first button.
     * The second button passes activity, permission and callback to goOpenPermission instead, so
     * this method does not report the denial on that path.
     */
    override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        PermissionManager.getInstance().recordDenied(1, permission)
        // "not open" reports the denial; "go open" lets the user enable the permission
        showRequestDialog(activity,PermissionUtils.getPermissionPage(),PermissionUtils.getPermissionStatus()
                ,PermissionText.getText(R.string.not_open),{ callback?.onDenied(permission) },PermissionText.getText(R.string.go_open),{ goOpenPermission(activity, permission, callback) })

    }

    /**
     * This is the only scene whose isCompulsive returns false. Each call returns a new object, so
     * results from separate calls are never the same instance.
     */
    override fun getOnFaceVerify(): PermissionServiceProvider.Permission {
        return object : PermissionServiceProvider.Permission {
            override fun getScene(): Int {
                return SCENE_FACE_VERITY
            }

            override fun checkOnPageStarted(): Boolean {
                return false
            }

            override fun isCompulsive(): Boolean {
                return false
            }

            override fun getRequestCode(): Int {
                return 3
            }

            override fun getDesc(): String {
                return "相机"
            }

            override fun getCheckerClz(): Class<CameraPermission> {
                return CameraPermission::class.java
            }

            override fun getString(): Array<String> {
                return arrayOf(android.Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * This scene is compulsive and matches getOnScanCode except for its scene value.
     */
    override fun getOnH5TakePic(): PermissionServiceProvider.Permission {
        return object : PermissionServiceProvider.Permission {
            override fun getScene(): Int {
                return SCENE_H5_TAKE_PIC
            }

            override fun checkOnPageStarted(): Boolean {
                return false
            }

            override fun isCompulsive(): Boolean {
                return true
            }

            override fun getRequestCode(): Int {
                return 3
            }

            override fun getDesc(): String {
                return "相机"
            }

            override fun getCheckerClz(): Class<CameraPermission> {
                return CameraPermission::class.java
            }

            override fun getString(): Array<String> {
                return arrayOf(android.Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * All three scenes share request code 3, so only getScene tells them apart.
     */
    override fun getOnScanCode(): PermissionServiceProvider.Permission {
        return object : PermissionServiceProvider.Permission {
            override fun getScene(): Int {
                return SCENE_SCAN_CODE
            }

            override fun checkOnPageStarted(): Boolean {
                return false
            }

            override fun isCompulsive(): Boolean {
                return true
            }

            override fun getRequestCode(): Int {
                return 3
            }

            override fun getDesc(): String {
                return "相机"
            }

            override fun getCheckerClz(): Class<CameraPermission> {
                return CameraPermission::class.java
            }

            override fun getString(): Array<String> {
                return arrayOf(android.Manifest.permission.CAMERA)
            }
        }
    }

    companion object {
        const val SCENE_FACE_VERITY: Int = 1
        const val SCENE_H5_TAKE_PIC: Int = 0
        const val SCENE_SCAN_CODE: Int = 2

        /**
         * The instance is created on the first call to get() and reused after that. Kotlin's
         * default lazy mode synchronizes that first creation.
         */
        private val instance: CameraPermission by lazy { CameraPermission() }

        @JvmStatic
        fun get(): CameraPermission = instance
    }

}
