/*
 * Reads the status bar height, display width and height, and scaled density through companion
 * functions, using either the system Resources or a given Context or Activity. The no-argument
 * status bar lookup finds the dimen by name once and keeps it in the private companion field, so
 * later calls return the stored value.
 */
package com.didi.sdk.tools.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect

/*
 * 屏幕宽高的工具类
 */
class ScreenUtil private constructor() {

    companion object {

        /**
         * 读取系统的状态栏高度，读取到的值会被缓存
         */
        @JvmStatic
        fun getStatusBarHeight(): Int {
            // Zero means not yet read; if the dimen is absent the field stays zero and each call
            // repeats the lookup.
            if (sStatusBarHeight != 0) {
                return sStatusBarHeight
            }
            var id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
            if (id > 0) {
                sStatusBarHeight = Resources.getSystem().getDimensionPixelSize(id)
            }

            return sStatusBarHeight
        }

        @JvmStatic
        fun getStatusBarHeight(activity: Activity): Int {
            var rect = Rect()
            // The top edge of the window's visible display frame is taken as the status bar
            // height.
            activity.window.decorView.getWindowVisibleDisplayFrame(rect)
            val heightStatusBar = rect.top
            return heightStatusBar
        }

        /**
         * 获取屏幕宽度
         */
        fun getWindowWidth(): Int {
            // System Resources reflect the device display rather than the app's own configuration;
            // a null displayMetrics gives 0.
            return Resources.getSystem().displayMetrics?.widthPixels ?: 0
        }

        fun getWindowWidth(context: Context): Int {
            return context.resources.displayMetrics.widthPixels
        }

        /**
         * 获取屏幕高度
         */
        fun getWindowHeight(): Int {
            return Resources.getSystem().displayMetrics?.heightPixels ?: 0
        }

        fun getWindowHeight(context: Context): Int {
            return context.resources.displayMetrics.heightPixels
        }

        /**
         * 获取系统的 scaledDensity，取不到时返回 1
         */
        fun getScreenDensity(): Any {
            // The result type is Any because the fallback 1 is an Int while scaledDensity is a
            // Float.
            return Resources.getSystem().displayMetrics?.scaledDensity ?: 1
        }

        fun getScreenDensity(context: Context): Float {
            return Resources.getSystem().displayMetrics.scaledDensity
        }

        // 缓存的状态栏高度，0 表示尚未读取
        private var sStatusBarHeight: Int = 0

    }
}
