package com.peltelin.driver.util

import android.content.Context
import android.os.Build
import android.util.Log

object CrashUtils {
    /** Device, app version and stack trace of a crash, as text for the crash report. */
    @JvmStatic
    fun createCrashMessage(context: Context, e: Throwable?): String {
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (ex: Exception) {
            ""
        }
        return "app=${context.packageName} version=$version model=${Build.MODEL} sdk=${Build.VERSION.SDK_INT}\n" +
            Log.getStackTraceString(e)
    }
}
