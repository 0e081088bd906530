package com.didi.sdk.tools.utils

import android.app.Activity

object ActivityUtils {
    /** True for a null, finishing or destroyed activity. */
    @JvmStatic
    fun isInvalid(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed
}
