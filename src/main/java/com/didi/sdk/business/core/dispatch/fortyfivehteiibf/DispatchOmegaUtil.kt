/*
 * Collects one received dispatch signal and its current dispatch state into a map, then reports it
 * as the "hh_receive_msg_sw" tracking event.
 */
package com.didi.sdk.business.core.dispatch.fortyfivehteiibf

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.tools.utils.StringUtils

import java.util.HashMap

/**
 * 派单相关埋点工具
 */
object DispatchOmegaUtil {

    /**
     * 埋点派单信号
     */
    fun reportReceiveMsg(
        dispatchId: String?,
        dispatchStatus: Int?,
        isFilter: Int,
        currentDispatchId: String?,
        currentDispatchStatus: Int?
    ) {
        // dispatch_id and dispatch_status are always put, even when null. The two current_ keys
        // are left out when their value is empty or null.
        val paramsMap = HashMap<String, Any?>()
        // dispatch_id 派单号
        paramsMap["dispatch_id"] = dispatchId
        // dispatch_status 派单状态
        paramsMap["dispatch_status"] = dispatchStatus
        // is_filter 是否过滤派单
        paramsMap["is_filter"] = isFilter
        // current_dispatch_id 当前已展示订单的派单号
        if (!StringUtils.isEmpty(currentDispatchId)) {
            paramsMap["current_dispatch_id"] = currentDispatchId
        }
        // current_dispatch_status 当前已展示订单的派单状态
        if (currentDispatchStatus != null) {
            paramsMap["current_dispatch_status"] = currentDispatchStatus
        }
        // Each call sends exactly one event with the map built above.
        OmegaTracker.instance.trackEvent("hh_receive_msg_sw", paramsMap)
    }

}
