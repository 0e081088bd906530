/*
 * Checks that HookErrorReporter sends tech_hook_io_thread_error with an sdk_ver attribute for a
 * true argument and nothing for false.
 */
package com.didi.tools.performance.hook

import com.didi.tools.performance.hook.utils.HookErrorReporter
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HookErrorReporterTest {
    @Test
    fun hookErrorIsSentOnce() {
        OmegaSDK.clearTrackedEvents()
        // The false call adds no event, so exactly one is seen.
        HookErrorReporter.reportHookError(true)
        HookErrorReporter.reportHookError(false)
        val events = OmegaSDK.getTrackedEvents()
        assertEquals(listOf("tech_hook_io_thread_error"), events.map { it.eventId })
        assertEquals("0.1.9", events[0].getAttr("sdk_ver"))
    }
}
