/*
 * Holds walk-navigation distance bounds, the entrance keys that WalkNavigationOmegaUtil maps to
 * tracking events, and the host and path for the walking-line request.
 */
package com.didi.sdk.walknavigationline.util

class  WalkNavigationConstant{
    companion object{
        const val DISTANCE_MAX = 400
        const val DISTANCE_MIN = 20
        const val WAIT_RSP_ENTRANCE = "call_wait"
        const val WAIT_PICK_ENTRANCE = "wait_pick"
        const val ON_TRIP_ENTRANCE = "on_trip"
        const val ORDER_END_ENTRANCE = "order_end"

        const val HOST = "https://api.map.example/"
        const val REQUEST_WALK_LINE = "navi/v1/order/walking/"
    }
}
