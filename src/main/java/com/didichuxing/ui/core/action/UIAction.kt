package com.didichuxing.ui.core.action

import com.didichuxing.ui.core.UIComponent

/**
 * UI操作接口
 */
interface UIAction {
    /**
     * 执行UI操作
     */
    fun execute(component: UIComponent? = null, callback: UIComponent.UIClickCallback? = null)
}
