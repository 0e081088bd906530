package com.didi.sdk.foundation.permission.util

import com.didi.sdk.foundation.permission.HHPermissionConstants

/**
 * Camera and storage permission texts: the description shown while the system asks, and the
 * "denied, go open it" dialog.
 */
object PermissionUtils {

    @JvmStatic
    fun getRequestDescTitle(): String = HHPermissionConstants.cameraWindowTitle()

    @JvmStatic
    fun getRequestDescContent(): String = HHPermissionConstants.cameraWindowContent()

    @JvmStatic
    fun getPermissionPage(): String = HHPermissionConstants.cameraDialogTitle()

    @JvmStatic
    fun getPermissionStatus(): String = HHPermissionConstants.cameraDialogContent()

    @JvmStatic
    fun getPermissionTitle(): String = HHPermissionConstants.sdcardWindowTitle()

    @JvmStatic
    fun getPermissionDesc(): String = HHPermissionConstants.sdcardWindowContent()

    @JvmStatic
    fun getDeniedTitle(): String = HHPermissionConstants.sdcardDialogTitle()

    @JvmStatic
    fun getDeniedDesc(): String = HHPermissionConstants.sdcardDialogContent()
}
