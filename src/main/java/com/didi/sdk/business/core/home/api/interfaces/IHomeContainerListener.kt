package com.didi.sdk.business.core.home.api.interfaces

/** A page inside the home container, told when the container's title bar changes height and when its data is to be loaded again. */
interface IHomeContainerListener {
    fun onTitleBarHeightChanged(padding: Int)

    fun onRefresh() {}
}
