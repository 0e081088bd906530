/*
 * Interface for a view that redraws itself from nullable JSON and reports click ids through a
 * callback.
 */
package com.didichuxing.ui.core

import org.json.JSONObject

/**
 * UI组件
 */
interface UIComponent {
    /**
     * 根据不同数据更新view
     */
    fun update(json: JSONObject?, callback: UIClickCallback?)

    interface UIClickCallback {
        /**
         * 触发组件事件
         */
        fun onClick(clickId: String?)
    }
}
