/*
 * Returns the app name from AppInfoService each time it is invoked.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.AppInfoService

internal object PermissionConstantsAppName : () -> String {
    override fun invoke(): String =
        AppInfoService.getInstance().appName
}
