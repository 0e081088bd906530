package com.didi.sdk.tools.utils

import java.util.TimeZone

/**
 * Time zone helpers.
 */
object TimeUtils {
    /** The current offset of the default time zone from UTC in minutes, as text ("480"). */
    @JvmStatic
    fun getTimeZoneOffsetString(): String =
        (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60_000).toString()
}
