/*
 * Checks the exposure event that WalkNavigationOmegaUtil sends for each entrance point, read back
 * from the event list that OmegaSDK tracks, and the in-order conversion of outer-map LatLng
 * objects into the common LatLng type.
 */
package com.didi.sdk.walknavigationline.util

import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalkNavigationUtilTest {

    @Test
    fun exposureEventPerEntrance() {
        OmegaSDK.clearTrackedEvents()
        // The waiting and responding entrances share map_walk_navigation_sw, on-trip sends the
        // drop-off event and order end sends the finish event; page_id is pickwait or callwait for
        // the two waiting entrances and absent on trip.
        WalkNavigationOmegaUtil.trackWalkNavigationSW("o1", 2, WalkNavigationConstant.WAIT_PICK_ENTRANCE)
        // A blank order id is left out of the attributes instead of being sent as a space.
        WalkNavigationOmegaUtil.trackWalkNavigationSW(" ", 3, WalkNavigationConstant.WAIT_RSP_ENTRANCE)
        WalkNavigationOmegaUtil.trackWalkNavigationSW("o3", 1, WalkNavigationConstant.ON_TRIP_ENTRANCE)
        WalkNavigationOmegaUtil.trackWalkNavigationSW("o4", 1, WalkNavigationConstant.ORDER_END_ENTRANCE)
        val events = OmegaSDK.getTrackedEvents()
        assertEquals(listOf("map_walk_navigation_sw", "map_walk_navigation_sw", "map_dropoff_walk_navigation_sw",
            "map_finish_walk_navigation_sw"), events.map { it.eventId })
        assertEquals(mapOf("orderId" to "o1", "status" to 2, "page_id" to "pickwait"), events[0].allAttrs)
        assertEquals(mapOf("status" to 3, "page_id" to "callwait"), events[1].allAttrs)
        assertEquals(null, events[2].getAttr("page_id"))
    }

    @Test
    fun convertsOuterLatLngsInOrder() {
        val out = CommonUtil.convertToCommonLatLngs(listOf(
            com.didi.map.outer.model.LatLng(1.5, 2.5), com.didi.map.outer.model.LatLng(3.0, 4.0)))
        assertEquals(listOf(1.5 to 2.5, 3.0 to 4.0), out.map { it.latitude to it.longitude })
    }
}
