/*
 * Sets up the SafetyGod SDK once from a Context. It picks a style code from StyleHelper, then
 * passes SafetyGodSdk.init a location provider, the service host and that code. After that it
 * registers an event handler and a camera tips string. The same style value decides both the SDK
 * style and which tips resource is loaded, so the two always match.
 */
package com.peltelin.driver.app.third.fortyfivetjmsd

import android.content.Context
import com.didi.safety.god.EventHandler
import com.didi.safety.god.PositionProvider
import com.didi.safety.god.fortyfivexztxtrjyl.SafetyGodSdk
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.AppNavigator
import com.didi.sdk.business.api.LocationInfo
import com.peltelin.driver.R
import com.peltelin.driver.app.StyleHelper
import org.json.JSONObject

/**
 * SafetyGod SDK 初始化
 * KF 样式: 1
 * 非 KF 样式 (HH): 4
 */
object SafetyGodInitHelper {

    private const val TAG = "SafetyGodInitHelper"
    private const val URL = "https://security.rideplatform.example"

    @JvmStatic
    fun init(context: Context) {
        // A KF style gives 1, anything else gives 4; the tips choice below tests style == 1, so
        // changing these codes means updating that check too.
        val style = if (StyleHelper.isKfStyle()) 1 else 4
        ApiLog.getInstance().info(TAG, "style is:$style")
        SafetyGodSdk.init(
            context,
            object : PositionProvider {
                // Both getters read LocationInfo on every call, so the SDK gets current
                // values.
                override fun getLatitude(): Double {
                    return LocationInfo.getInstance().getLatitude()
                }

                override fun getLongitude(): Double {
                    return LocationInfo.getInstance().getLongitude()
                }

                override fun fortyfivehteiibf(): String = ""
            },
            URL,
            style
        )

        SafetyGodSdk.setHandler(object : EventHandler {
            override fun openUrl(url: String) {
                // URLs from the SDK are opened through AppNavigator with the init context.
                AppNavigator.getInstance().openUrl(context, url)
            }

            override fun onEvent(jsonObject: JSONObject) {
                // nothing to do
            }
        })

        val tips = if (style == 1) {
            context.getString(R.string.kf_camera_permission_tips_window_content)
        } else {
            context.getString(R.string.hh_camera_permission_tips_window_content)
        }
        // This runs after init and setHandler, with text from the same context that was passed to
        // init.
        SafetyGodSdk.setCameraTips(tips)
    }
}
