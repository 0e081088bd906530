/*
 * Interface for page containers that apply UIAction updates, with optional extra arguments, and
 * pass component click ids to a listener.
 */
package com.didichuxing.ui.core

import com.didichuxing.ui.core.action.UIAction

/**
 * UI设置
 * 页面UI的实现容器必须实现此接口
 */
interface UIHandler {
    /**
     * 设置通用UI组件点击事件回调监听
     */
    fun setUIClickListener(listener: UIClickListener?)

    /**
     * 根据UIAction更新ui
     */
    fun updateUI(action: UIAction, vararg args: Any?)

    /**
     * Receives the click id that a component reports, which may be null.
     */
    interface UIClickListener {
        /**
         * 触发事件
         */
        fun onClick(clickId: String?)
    }
}
