/*
 * Returns ConfigService.getInstance(), calling it afresh on every property read.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ConfigService

internal object ConfigServiceProvider {
    val configService: ConfigService
        get() = ConfigService.getInstance()
}
