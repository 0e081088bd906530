package com.didi.sdk.tools.utils

import android.content.Context
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/**
 * Status bar colour and height.
 */
object StatusBarUtils {
    /** Draws the window under the status bar in the colour; lightBar gives dark status icons. */
    @JvmStatic
    fun setStatusBarColor(window: Window?, colorRes: Int, lightBar: Boolean) {
        window ?: return
        @Suppress("DEPRECATION")
        window.statusBarColor = ContextCompat.getColor(window.context, colorRes)
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightBar
    }
}

object StatusBarUtil {
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = ScreenUtil.getStatusBarHeight()
}
