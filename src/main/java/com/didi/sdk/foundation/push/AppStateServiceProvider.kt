/*
 * Returns AppStateService.getInstance(), calling it afresh on every property read.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppStateService

internal object AppStateServiceProvider {
    val appStateService: AppStateService
        get() = AppStateService.getInstance()
}
