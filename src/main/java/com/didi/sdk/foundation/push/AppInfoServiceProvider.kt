/*
 * Returns AppInfoService.getInstance(), calling it afresh on every property read.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppInfoService

internal object AppInfoServiceProvider {
    val appInfoService: AppInfoService
        get() = AppInfoService.getInstance()
}
