/*
 * Returns ContextProviderService.getInstance(), calling it afresh on every property read, never
 * caching.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ContextProviderService

internal object ContextProviderServiceProvider {
    val contextProviderService: ContextProviderService
        get() = ContextProviderService.getInstance()
}
