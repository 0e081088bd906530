/*
 * Returns PageJumpService.getInstance(), calling it afresh on every property read.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.PageJumpService

internal object PageJumpServiceProvider {
    val pageJumpService: PageJumpService
        get() = PageJumpService.getInstance()
}
