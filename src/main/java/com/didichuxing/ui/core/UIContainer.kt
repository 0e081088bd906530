package com.didichuxing.ui.core

/**
 * 实现UI组件最上层容器
 * 内嵌UI Schema的页面均需要有一个最上方的容器用于嵌入组件及进行UI绘制
 */
interface UIContainer {
    /**
     * 获取UI处理类
     * @return  UIHandler 实现UIHandler的类
     */
    fun getUIHandler(): UIHandler?
}
