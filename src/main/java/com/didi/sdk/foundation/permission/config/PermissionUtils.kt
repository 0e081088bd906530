/*
 * Static-callable wrappers returning the calendar permission dialog's title and content from
 * HHPermissionConstants.
 */
package com.didi.sdk.foundation.permission.config

import com.didi.sdk.foundation.permission.HHPermissionConstants

/**
 * Calendar permission texts.
 */
object PermissionUtils {

    @JvmStatic
    fun getCalendarTitle(): String = HHPermissionConstants.calendarWindowTitle()

    @JvmStatic
    fun getCalendarDesc(): String = HHPermissionConstants.calendarWindowContent()
}
