package com.peltelin.driver.util

import android.content.Context

object BuildConfigUtil {
    /** The static field of the app's BuildConfig class (<package>.BuildConfig); throws when missing. */
    @JvmStatic
    fun getBuildConfigValue(context: Context, fieldName: String): Any? =
        Class.forName(context.packageName + ".BuildConfig").getField(fieldName).get(null)
}
