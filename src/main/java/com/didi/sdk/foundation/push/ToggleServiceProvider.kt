/*
 * Returns ToggleService.getInstance(), calling it afresh on every property read.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ToggleService

internal object ToggleServiceProvider {
    val toggleService: ToggleService
        get() = ToggleService.getInstance()
}
