package com.didi.sdk.business.core.locationreport.api

import com.didi.sdk.business.core.broadorder.api.FilterListener
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI
import com.didi.sdk.business.core.locationreport.FilterOrderManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class FilterOrderManagerTest {

    private fun order(id: String) = object : BroadOrderI { override fun getOrderId() = id }

    @Test
    fun firstMatchingListenerReports() {
        val report = object : FilterReportModelI {}
        val m = FilterOrderManager()
        m.addListener(object : FilterListener {
            override fun matches(order: FilterOrderI?) = order?.getOrderId() == "X"
            override fun getBizStatus() = object : FilterListener.BizStatus { override fun getValue() = 2 }
            override fun getReportModel() = report
        })
        assertTrue(m.filterOrder(order("X")))
        assertFalse(m.filterOrder(order("Y")))
        assertTrue(m.filterOrder(null))
        assertSame(report, m.findFilterReport(order("X")))
        assertNull(m.findFilterReport(order("Y")))
    }
}
