/*
 * Reports a walk-navigation exposure event to OmegaSDK. It picks the event id and page_id from the
 * entrance scene and attaches the order id and a status code.
 */
package com.didi.sdk.walknavigationline.util

import com.didichuxing.omega.sdk.init.OmegaSDK
import java.util.HashMap

object WalkNavigationOmegaUtil {
    // 3: 无结果 4: 起终点定位失败 5: 起终点超出距离  6: 血研请求失败
    const val STATUS_RESULT_CURVE = 1
    const val STATUS_RESULT_STRAIGHT_LINE = 2
    const val STATUS_NO_RESULT = 3
    const val STATUS_LOCATION_FAILED = 4
    const val STATUS_OVER_DISTANCE_LIMIT = 5
    const val STATUS_REQUEST_FAILED = 6

    fun trackWalkNavigationSW(orderId: String?, status: Int, entranceSence: String) {
        val params = HashMap<String, Any>()
        // Null or blank order ids are left out of the params instead of being sent empty.
        if (!orderId.isNullOrBlank()) {
            params["orderId"] = orderId!!
        }
        params["status"] = status
        var eventId = "map_walk_navigation_sw"

        // The two waiting scenes keep the default event and add a page_id. Trip and order-end
        // scenes switch the event id with no page_id. Any other scene sends the default event
        // without a page_id.
        when (entranceSence) {
            WalkNavigationConstant.WAIT_PICK_ENTRANCE -> {
                params["page_id"] = "pickwait"
            }
            WalkNavigationConstant.WAIT_RSP_ENTRANCE -> {
                params["page_id"] = "callwait"
            }
            WalkNavigationConstant.ON_TRIP_ENTRANCE -> {
                eventId = "map_dropoff_walk_navigation_sw"
            }
            WalkNavigationConstant.ORDER_END_ENTRANCE -> {
                eventId = "map_finish_walk_navigation_sw"
            }
        }
        OmegaSDK.trackEvent(eventId, params)
    }
}
