/*
 * Reads the version name from AppInfoService.getInstance() afresh on every access, with no
 * caching.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.AppInfoService

internal object AppVersionProvider {
    val appVersion: String
        get() = AppInfoService.getInstance().versionName
}
