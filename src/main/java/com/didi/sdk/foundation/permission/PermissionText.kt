package com.didi.sdk.foundation.permission

import androidx.annotation.StringRes
import com.didi.sdk.business.api.ContextProviderService

/**
 * Permission dialog texts from the app's string resources.
 */
object PermissionText {

    @JvmStatic
    fun getText(@StringRes resId: Int): String = ContextProviderService.getInstance().appContext.getString(resId)
}
