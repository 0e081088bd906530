/*
 * Checks that PerformanceReporter and CoreReporter each send exactly one OmegaSDK event with the
 * expected id and attributes, clearing the tracked list first.
 */
package com.didi.tools.performance

import com.didi.tools.jvmti.fortyfivehteiibf.CoreReporter
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportersTest {
    @Test
    fun launchReportsGoToOmega() {
        OmegaSDK.clearTrackedEvents()
        PerformanceReporter.reportDuration("home", 5)
        val event = OmegaSDK.getTrackedEvents().single()
        assertEquals(PerfKeys.TECH_DAGGER_PAGE, event.eventId)
        // The Int duration 5 arrives as a Long under TOTAL_COST, and launch mode 4 has an empty
        // name.
        assertEquals(5L, event.getAttr(PerfKeys.TOTAL_COST))
        assertEquals("", PerfKeys.getLaunchModeName(4))
    }

    @Test
    fun jvmtiApmReport() {
        OmegaSDK.clearTrackedEvents()
        // The map entries become event attributes under the same keys.
        CoreReporter.report(mapOf(CoreReporter.JVMTI_STATE to CoreReporter.ENABLE))
        val event = OmegaSDK.getTrackedEvents().single()
        assertEquals("tech_jvmti_apm", event.eventId)
        assertEquals(CoreReporter.ENABLE, event.getAttr(CoreReporter.JVMTI_STATE))
    }
}
