/*
 * Checks that MapPerformanceTracker sends one map_element_show_time event through OmegaSDK when an
 * annotation update is recorded. The event carries the stage times given so far and -1 for stages
 * never recorded.
 */
package com.sdk.poibase

import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapPerformanceTrackerTest {

    @Test
    fun oneEventWithMissingStagesFilledWithMinusOne() {
        OmegaSDK.clearTrackedEvents()
        val tracker = MapPerformanceTracker.getInstance()
        tracker.clearParams()
        tracker.recordMapCreateTime()
        tracker.recordPinRequest(116.3, 39.9, 1234L)
        tracker.recordAnnotationUpdate(116.3, 39.9, 5678L)
        // A repeat update for the same point adds no event and leaves the first time, 5678, in
        // place.
        tracker.recordAnnotationUpdate(116.3, 39.9, 9999L)

        val event = OmegaSDK.getTrackedEvents().single()
        assertEquals("map_element_show_time", event.eventId)
        // The create time comes from the clock, so only that it is positive is checked.
        assertTrue(event.getAttr(MapPerformanceTracker.MAP_CREATE_TIME) as Long > 0)
        assertEquals(1234L, event.getAttr(MapPerformanceTracker.PIN_REQUEST_TIME))
        assertEquals(5678L, event.getAttr(MapPerformanceTracker.ANNOTATION_UPDATE_TIME))
        assertEquals(-1, event.getAttr(MapPerformanceTracker.MAP_SHOW_TIME))
        assertEquals(-1, event.getAttr(MapPerformanceTracker.LOC_FIRST_ERR_TIME))

        // After clearParams a lone annotation update sends a new event, for two in all.
        tracker.clearParams()
        tracker.recordAnnotationUpdate(1.0, 2.0, 3L)
        assertEquals(2, OmegaSDK.getTrackedEvents().size)
    }
}
