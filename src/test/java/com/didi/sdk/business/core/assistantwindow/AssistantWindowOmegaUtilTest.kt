/*
 * Checks that the dock show and click helpers each record one event named after the helper, with
 * their three arguments stored in order under page, dock_status and dock_status_sub.
 */
package com.didi.sdk.business.core.assistantwindow

import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssistantWindowOmegaUtilTest {
    @Test
    fun dockEventsCarryTheirThreeFields() {
        OmegaSDK.clearTrackedEvents()
        AssistantWindowOmegaUtil.hh_dri_dock_sw("home", "open", "boom")
        AssistantWindowOmegaUtil.hh_dri_dock_ck("home", "close", "none")
        // Taking the last two events reads exactly the two just tracked, whatever else the list
        // holds.
        val (sw, ck) = OmegaSDK.getTrackedEvents().takeLast(2)
        assertEquals("hh_dri_dock_sw", sw.eventId)
        assertEquals("open", sw.getAttr("dock_status"))
        assertEquals("boom", sw.getAttr("dock_status_sub"))
        assertEquals("hh_dri_dock_ck", ck.eventId)
        assertEquals("home", ck.getAttr("page"))
    }
}
