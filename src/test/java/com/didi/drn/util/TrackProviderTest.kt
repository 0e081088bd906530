/*
 * Clears the SDK's recorded events and tracks one performance event and one custom error. It then
 * reads them back in that order through destructuring and checks the event id and attributes.
 */
package com.didi.drn.util

import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackProviderTest {
    @Test
    fun performanceAndErrorEvents() {
        OmegaSDK.clearTrackedEvents()
        TrackProvider.trackPerformance(TrackProvider.changePerfModel("page", "FCP", 120), moduleName = "home", extra = mapOf("k" to "v"))
        TrackProvider.trackCustomError("u", "home", "1", "E", "1", "boom", "js", "f", "x")
        val (perf, error) = OmegaSDK.getTrackedEvents()
        assertEquals("tech_performance_th", perf.eventId)
        assertEquals("v", perf.getAttr("k"))
        // moduleName lands in the module_name attribute alongside the extra map's entries.
        assertEquals("home", perf.getAttr("module_name"))
        assertEquals("js", error.getAttr("o_source"))
    }
}
