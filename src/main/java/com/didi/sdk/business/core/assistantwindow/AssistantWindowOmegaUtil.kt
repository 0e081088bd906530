/*
 * Sends two dock-icon tracking events through the shared OmegaTracker. Each call sends one event
 * carrying the page, dock status and status detail as parameters. @JvmStatic lets Java callers
 * reach both methods statically, and neither method keeps any state.
 */
package com.didi.sdk.business.core.assistantwindow

import com.didi.sdk.business.api.OmegaTracker
import kotlin.jvm.JvmStatic

class AssistantWindowOmegaUtil {
    companion object {
        /**
         * ID: hh_dri_dock_sw
         *
         * 事件：图标切换埋点
         * @param page 所在页面
         * @param dock_status 抽屉页面状态
         * @param dock_status_sub 页面状态细分
         */
        @JvmStatic
        fun hh_dri_dock_sw(page: String, dock_status: String, dock_status_sub: String) {
            // A new map is built on each call, so separate events never share parameters.
            val paramsMap = mutableMapOf<String, Any>()
            paramsMap["page"] = page
            paramsMap["dock_status"] = dock_status
            paramsMap["dock_status_sub"] = dock_status_sub

            OmegaTracker.getInstance().trackEvent("hh_dri_dock_sw", paramsMap)
        }

        /**
         * ID: hh_dri_dock_ck
         *
         * 事件：抽屉内图标点击埋点
         * @param page 所在页面
         * @param dock_status 抽屉页面状态
         * @param dock_status_sub 页面状态细分
         */
        @JvmStatic
        fun hh_dri_dock_ck(page: String, dock_status: String, dock_status_sub: String) {
            // The click event sends the same three keys as the switch event; only the event id
            // differs.
            val paramsMap = mutableMapOf<String, Any>()
            paramsMap["page"] = page
            paramsMap["dock_status"] = dock_status
            paramsMap["dock_status_sub"] = dock_status_sub

            OmegaTracker.getInstance().trackEvent("hh_dri_dock_ck", paramsMap)
        }
    }
}
