package com.peltelin.driver.util

import android.content.Context
import java.net.InetAddress

object NetworkUtil {
    /** The address text without a scope suffix ("fe80::1%wlan0" gives "fe80::1"), or null. */
    @JvmStatic
    fun getHostAddress(address: InetAddress?): String? =
        address?.hostAddress?.substringBefore('%')

    @JvmStatic
    fun getSystemService(context: Context?, name: String): Any? = SystemServiceUtil.getSystemService(context, name)
}
