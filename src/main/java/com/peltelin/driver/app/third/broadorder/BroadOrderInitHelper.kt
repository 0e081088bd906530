/*
 * Builds a broad-order business configuration around the application and passes it to the shared
 * BroadOrderManager instance, so init needs a live Application.
 */
package com.peltelin.driver.app.third.broadorder

import android.app.Application
import com.didi.sdk.business.core.broadorder.api.BroadOrderManager
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig
import kotlin.jvm.JvmStatic

object BroadOrderInitHelper {
    private const val TAG = "DialogInitHelper"

    @JvmStatic
    fun init(app: Application) {
        val config: BroadOrderBusinessConfig = BroadOrderBusinessConfig.Builder().app(app).build()
        BroadOrderManager.getInstance().init(config)
    }
}
