package com.peltelin.driver.app

import com.didi.sdk.business.api.config.toast.ToastStyle

/**
 * The app's UI style: HH unless set to KF (ToastStyle values).
 */
object StyleHelper {

    @JvmStatic
    var style: Int = ToastStyle.HH

    @JvmStatic
    fun isKfStyle(): Boolean = style == ToastStyle.KF
}
