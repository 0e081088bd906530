/*
 * Returns RequestEnvService.getInstance(), calling it afresh on every property read.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.RequestEnvService

internal object RequestEnvServiceProvider {
    val requestEnvService: RequestEnvService
        get() = RequestEnvService.getInstance()
}
