/*
 * Holds a remote toggle's on/off state and minimum interval, read when the object is first used.
 * The toggle callback can refresh them later. Callers use enableOptActionControl, which logs the
 * device brand, model and OS version when enabled, and getMinInterval.
 */
package com.didi.sdk.foundation.push.didi.util

import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.ApolloApi
import com.didichuxing.apollo.sdk.IToggle
import com.didichuxing.security.safecollector.DeviceInfo

object PushOptActionControlApollo {
    private const val TAG: String = "PushOptActionControlApollo -> "

    private const val DEFAULT_MIN_INTERVAL_MS: Int = 3000

    private var enableOptAction: Boolean = false

    private var minIntervalMills: Int = DEFAULT_MIN_INTERVAL_MS

    init {
        val optActionControlToggle =
            ApolloApi.getInstance()
                .getToggle("hhdriver_push_opt_action_control") { refreshConfig(it) }

        // Applies the current toggle value at once; the lambda above handles later refreshes.
        refreshConfig(optActionControlToggle as IToggle)
    }

    private fun refreshConfig(toggle: IToggle) {
        enableOptAction = toggle.allow()
        // If the experiment has no "min_interval" parameter, 3000 ms is used.
        minIntervalMills = toggle.experiment.getParam("min_interval", DEFAULT_MIN_INTERVAL_MS)
    }

    @JvmStatic
    fun enableOptActionControl(): Boolean {
        // When the toggle is off, the result is false and no device info is read.
        if (!enableOptAction) {
            ApiLog.getInstance().info(TAG, "push opt action control not allow")
            return false
        }
        val currentBrand = DeviceInfo.getBrand()
        val currentModel = DeviceInfo.getModel()
        val currentOsVersion = DeviceInfo.getOsVersion()
        ApiLog.getInstance().info(TAG, "current device brand=$currentBrand, current device model=$currentModel, current device osVersion=$currentOsVersion")
        return true
    }

    @JvmStatic
    fun getMinInterval(): Int {
        // Values that are not positive, such as 0 or -1, fall back to 3000 ms.
        return if (minIntervalMills <= 0) DEFAULT_MIN_INTERVAL_MS else minIntervalMills
    }
}
