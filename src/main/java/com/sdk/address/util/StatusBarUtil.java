/*
 * Styles an activity's status bar. The transparent style lays the content out full screen behind
 * the bar with light or dark icons; the white style puts dark icons on a white bar.
 * setLightStatusBar and setStatusBarMode go through applyStatusBarStyle, which sets window flags
 * by API level and then calls applyLightMode to set or clear the light-status-bar flag. The status
 * bar height is cached in a public static field that every caller shares.
 */
package com.sdk.address.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏 工具类 包含 沉浸式状态栏 方法
 *
 */
public class StatusBarUtil {
    // 状态栏高度
    public static int statusBarHeight;

    /**
     * A private constructor keeps the class from being instantiated.
     */
    private StatusBarUtil() {
    }

    /**
     * 修改状态栏为全透明
     */
    public static void setLightStatusBar(Activity activity) {
        // dark=false sets the light-status-bar flag, which gives dark icons over the transparent
        // bar.
        setStatusBarMode(activity, false);
    }

    /**
     * 修改状态栏模式,是否为深色
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        // A null activity is ignored.
        if (activity != null) {
            applyStatusBarStyle(activity, dark);
        }
    }

    /**
     * 设置状态栏为白色背景，深色字体
     * @param activity 当前Activity
     */
    public static void setWhiteStatusBar(Activity activity) {
        if (activity != null) {
            android.view.Window window = activity.getWindow();
            if (window != null) {
                // 设置状态栏背景色为白色
                window.setStatusBarColor(Color.WHITE);
                // 设置为深色字体模式
                applyLightMode(window.getDecorView(), false, false);
            }
        }
    }

    /**
     * 处理状态栏模式
     */
    private static void applyStatusBarStyle(Activity activity, boolean dark) {
        android.view.Window window = activity.getWindow();
        if(window != null) {
            // On M and above the translucent flag is cleared, the window draws the bar background,
            // and the content is laid out full screen under a transparent bar. On API 19 to 22
            // only the translucent flag is set, and below 19 nothing changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //创建全屏布局
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // This replaces all existing system UI visibility flags, not just the two named.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                //修改状态栏颜色（透明）
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= 19) {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            // applyLightMode acts only on M and above, so the dark argument has no effect on older
            // versions.
            applyLightMode(window.getDecorView(), dark, true);//修改文字风格
        }
    }

    /**
     * android M及以上，设置字体颜色
     *
     * @param dark              是否是深色
     * @param isFullScreenStyle 是否全屏布局，true是
     */
    private static void applyLightMode(View decorView, boolean dark, boolean isFullScreenStyle) {
        if(decorView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int vis = decorView.getSystemUiVisibility();
                // The full-screen style puts LAYOUT_FULLSCREEN back on, so the layout set earlier
                // survives. The white-bar path passes false and leaves the current flags as they
                // are.
                vis = isFullScreenStyle ? (vis | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) : vis;
                if (dark) {
                    // Clearing the light flag gives light icons for a dark bar; setting it gives
                    // dark icons for a light bar.
                    vis = vis & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    vis = vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }

                decorView.setSystemUiVisibility(vis);
            }
        }

    }

    /**
     * 获取 通知栏 高度
     */
    public static int getStatusBarHeight(Context context) {
        // A positive cached height is returned without a resource lookup.
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        int result;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the system dimension is not found, nothing is cached and 0 is returned, so the next
        // call looks it up again. Context must be non-null whenever the cache is empty.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
            statusBarHeight = result;
        }
        return statusBarHeight;
    }
}
