/*
 * Checks LocationReportBusinessService's start switch and listener list. startReport starts the
 * collector unless the feature.report system property is "false". Report listeners are kept
 * without duplicates, and getReportListeners returns a snapshot that later removals leave
 * unchanged.
 */
package com.didi.sdk.business.core.locationreport.api

import com.didi.sdk.business.core.locationreport.CollectLocationInfoManager
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationReportBusinessServiceTest {

    @After
    fun tearDown() {
        // The property and the collector are process-wide, so both are reset to avoid leaking into
        // later tests.
        System.clearProperty("feature.report")
        CollectLocationInfoManager.getInstance().stop()
    }

    @Test
    fun startFollowsReportSwitch() {
        val service = LocationReportBusinessService.getInstance()
        System.setProperty("feature.report", "false")
        service.startReport()
        assertFalse(CollectLocationInfoManager.getInstance().isRunning)
        // With the property cleared, startReport starts the collector.
        System.clearProperty("feature.report")
        service.startReport()
        assertTrue(CollectLocationInfoManager.getInstance().isRunning)
    }

    @Test
    fun listenersSnapshot() {
        val service = LocationReportBusinessService.getInstance()
        val l = object : IReportListener { override fun onReport() {} }
        service.addReportListener(l)
        // Adding the same listener a second time still leaves one entry.
        service.addReportListener(l)
        val snapshot = service.getReportListeners()
        service.removeReportListener(l)
        // The snapshot taken before removal still holds the listener, while the live list is now
        // empty.
        assertEquals(listOf(l), snapshot)
        assertTrue(service.getReportListeners().isEmpty())
    }
}
