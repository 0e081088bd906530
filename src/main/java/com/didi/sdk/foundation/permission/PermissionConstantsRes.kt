/*
 * Returns the application context's Resources from ContextProviderService, looked up anew on every
 * invocation.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.ContextProviderService

internal object PermissionConstantsRes : () -> Resources {
    override fun invoke(): Resources = ContextProviderService.getInstance().appContext.resources
}
