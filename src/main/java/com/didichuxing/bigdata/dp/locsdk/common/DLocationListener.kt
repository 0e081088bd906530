/*
 * Callback that receives each plugin location as a DLocation.
 */
package com.didichuxing.bigdata.dp.locsdk.common

/**
 * 插件定位结果回调
 */
interface DLocationListener {
    fun onLocationChanged(location: DLocation)
}
