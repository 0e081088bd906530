/*
 * init stores the given context in DAppContextCache and then has LocationDataCenter record the
 * device model, in that order.
 */
package com.didi.flp.v3

import android.content.Context
import com.didichuxing.bigdata.dp.locsdk.common.cache.DAppContextCache

/**
 * 融合定位初始化：保存应用上下文并把设备型号告知融合引擎
 */
object FlpV3Helper {
    fun init(context: Context) {
        DAppContextCache.setApplicationContext(context)
        LocationDataCenter.setDeviceModel()
    }
}
