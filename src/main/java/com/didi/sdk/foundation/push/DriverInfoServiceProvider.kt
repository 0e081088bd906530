/*
 * Returns DriverInfoService.getInstance(), calling it afresh on every property read.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.DriverInfoService

internal object DriverInfoServiceProvider {
    val driverInfoService: DriverInfoService
        get() = DriverInfoService.getInstance()
}
