/*
 * Initializes the toast manager with the application and a fixed toast type of 2.
 */
package com.peltelin.driver.app.third.toast

import android.app.Application
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.api.config.toast.ToastConfig

object ToastInitHelper {

    private const val TAG = "ToastInitHelper"

    @JvmStatic
    fun init(app: Application) {
        val toastConfig: ToastConfig = ToastConfig.Builder()
            .setApplication(app)
            .setType(2)
            .build()
        // The built config is passed straight to the toast manager's singleton.
        ToastManager.getInstance().init(toastConfig)
    }

}
