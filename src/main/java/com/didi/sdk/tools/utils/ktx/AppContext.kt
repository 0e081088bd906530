/*
 * Gives Kotlin and Java code the application context kept by DriverApp. String and colour helpers
 * read that context on each call, and the screen helpers go to ScreenUtil.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.utils.ScreenUtil
import com.peltelin.driver.app.DriverApp

/**
 * The application context that DriverApp keeps.
 */
object AppContext {
    @JvmStatic
    fun get(): Context = DriverApp.getContext()
}

object ContextUtils {
    @JvmStatic
    fun getContext(): Context = AppContext.get()
}

object ResourcesKtx {
    /**
     * With no args it reads the plain string; with args it formats them into the string.
     */
    @JvmStatic
    fun getString(id: Int, vararg args: Any?): String = if (args.isEmpty()) getStringRes(id) else formatStringRes(id, *args)
}

val appContext: Context
    get() = AppContext.get()

fun appContext(): Context = AppContext.get()

/** A non-positive id gives "". */
fun Int.getString(): String = getStringRes(this)

/**
 * An id of zero or less gives "" here and in formatStringRes, and resColor gives 0, all without
 * touching resources.
 */
fun getStringRes(id: Int): String = if (id <= 0) "" else AppContext.get().getString(id)

fun formatStringRes(id: Int, vararg args: Any?): String =
    if (id <= 0) "" else AppContext.get().resources.getString(id, *args)

fun resColor(id: Int): Int = if (id <= 0) 0 else ContextCompat.getColor(AppContext.get(), id)

fun screenWidth(): Int = ScreenUtil.getWindowWidth()

val statusBarHeight: Int
    get() = ScreenUtil.getStatusBarHeight()
