package com.didi.sdk.business.core.sfc.home.interfaces

/**
 * sfc业务上下文容器
 */
interface IContextContainer<T> {
    /**
     * 获取容器拥有者
     *
     */
    fun getOwnerContainer(): T?

    /**
     * 添加数据变化监听者
     */
    fun addObserver(observer: IContainerObserver)

    /**
     * 移除监听者
     */
    fun removeObserver(observer: IContainerObserver)
}
