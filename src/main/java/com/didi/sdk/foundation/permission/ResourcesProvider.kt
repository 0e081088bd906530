/*
 * Returns the resources of the context held by ContextProviderService, looked up again on each
 * read.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.ContextProviderService

internal object ResourcesProvider {
    val resources: Resources
        get() = ContextProviderService.getInstance().context.resources
}
