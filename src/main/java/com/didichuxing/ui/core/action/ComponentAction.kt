/*
 * Keeps the JSON given at construction and passes it, along with the callback, to a component's
 * update on each execute.
 */
package com.didichuxing.ui.core.action

import com.didichuxing.ui.core.UIComponent
import org.json.JSONObject

/**
 * UI组件更新操作
 */
open class ComponentAction(private val mJSON: JSONObject?) : UIAction {
    /**
     * UI更新数据
     */
    override fun execute(component: UIComponent?, callback: UIComponent.UIClickCallback?) {
        // This does nothing when execute runs with its defaults, because the component then
        // defaults to null.
        component?.update(mJSON, callback)
    }

}
