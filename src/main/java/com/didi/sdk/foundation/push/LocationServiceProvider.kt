/*
 * Returns LocationService.getInstance(), calling it afresh on every property read.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.LocationService

internal object LocationServiceProvider {
    val locationService: LocationService
        get() = LocationService.getInstance()
}
