/*
 * Checks that location report failures are sampled. With loc_report_err_count_down set to 3 in the
 * Apollo toggle, six failures send two tech_loc_report_fail events, one for every three failures.
 */
package com.didi.sdk.business.core.locationreport.utils

import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationReportTrackUtilTest {

    @Test
    fun everyNthFailureSendsOneEvent() {
        ApolloServer.put("kfdriver_mixing_err_report", true, mapOf("loc_report_err_count_down" to 3))
        Apollo.refresh()
        OmegaSDK.clearTrackedEvents()
        // Resets the failure counter, so failures counted by earlier tests cannot shift where
        // events fall.
        LocationReportTrackUtil.resetLocReportErrCount()
        repeat(6) { LocationReportTrackUtil.trackLocReportErr(LocationReportTrackUtil.ERR_TYPE_REPORT_EXCEPTION) }
        assertEquals(2, OmegaSDK.getTrackedEvents().count { it.eventId == "tech_loc_report_fail" })
    }
}
