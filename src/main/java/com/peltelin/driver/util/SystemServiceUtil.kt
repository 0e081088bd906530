/*
 * Looks up an Android system service by name and gives null for a null context or when the lookup
 * throws. SystemServiceHelper, ServiceUtil and DriverUtil forward to this same lookup.
 */
package com.peltelin.driver.util

import android.content.Context

/**
 * System service lookup that gives null instead of throwing.
 */
object SystemServiceUtil {
    @JvmStatic
    fun getSystemService(context: Context?, name: String): Any? =
        try {
            context?.getSystemService(name)
        } catch (e: Exception) {
            // Any Exception becomes null, so callers cannot tell a failed lookup from a name with
            // no service.
            null
        }
}

object SystemServiceHelper {
    @JvmStatic
    fun getSystemService(context: Context?, name: String): Any? = SystemServiceUtil.getSystemService(context, name)
}

object ServiceUtil {
    @JvmStatic
    fun getSystemService(context: Context?, name: String): Any? = SystemServiceUtil.getSystemService(context, name)
}

object DriverUtil {
    @JvmStatic
    fun getSystemService(context: Context?, name: String): Any? = SystemServiceUtil.getSystemService(context, name)
}
