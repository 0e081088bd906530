/*
 * Returns WebService.getInstance(), calling it afresh on every property read.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.WebService

internal object WebServiceProvider {
    val webService: WebService
        get() = WebService.getInstance()
}
