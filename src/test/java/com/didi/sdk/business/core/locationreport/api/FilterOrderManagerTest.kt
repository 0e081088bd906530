/*
 * Tests the filter order manager held by CollectLocationInfoManager. A registered FilterListener
 * decides whether an order is filtered and supplies a biz status and a report model. filterOrder
 * returns true when the listener matches and also for a null order. findFilterReport returns the
 * matching listener's report model. The matched order is then sent in the next location report's
 * filter_orders array, with its id, biz status and report model.
 */
package com.didi.sdk.business.core.locationreport.api

import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.business.core.broadorder.api.FilterListener
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI
import com.didi.sdk.business.core.locationreport.CollectLocationInfoManager
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.PushConnectionStandIn
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.peltelin.driver.test.idleUntil
import com.squareup.wire.Wire
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterOrderManagerTest {

    /**
     * Its only field, reason, shows up under report_model in the sent JSON.
     */
    class Report(val reason: String) : FilterReportModelI

    /**
     * An anonymous order that exposes only its id.
     */
    private fun order(id: String) = object : BroadOrderI { override fun getOrderId() = id }

    @After
    fun tearDown() {
        LoginInfo.getInstance().logout()
        DiPushCenter.release()
    }

    @Test
    fun firstMatchingListenerReportsAndTheOrderGoesUpWithTheReport() {
        val report = Report("far")
        val m = CollectLocationInfoManager.getInstance().filterOrderManager
        val listener = object : FilterListener {
            override fun matches(order: FilterOrderI?) = order?.getOrderId() == "X"
            override fun getBizStatus() = object : FilterListener.BizStatus { override fun getValue() = 2 }
            override fun getReportModel() = report
        }
        m.addListener(listener)
        assertTrue(m.filterOrder(order("X")))
        assertFalse(m.filterOrder(order("Y")))
        // A null order counts as filtered.
        assertTrue(m.filterOrder(null))
        assertSame(report, m.findFilterReport(order("X")))
        // No listener matches Y, so there is no report for it.
        assertNull(m.findFilterReport(order("Y")))
        // Removed through the listeners list, so this listener does not affect other tests that
        // share the singleton.
        m.listeners.remove(listener)

        // the filtered order goes up with the next report, here a flush
        LoginInfo.getInstance().login("u", "13900000000", "tok", "d", "ticket")
        // Earlier sends are cleared, so index 0 is the flush's message.
        PushConnectionStandIn.sent.clear()
        LocationReportBusinessService.getInstance().flushReport()
        idleUntil { PushConnectionStandIn.sent.isNotEmpty() }
        val body = JSONObject(Wire().parseFrom(PushConnectionStandIn.sent[0].bytes, BinaryMsg::class.java).payload.utf8())
        val orders = body.getJSONArray("filter_orders")
        // Only X is sent: Y was not matched, and the null order adds no entry.
        assertEquals(1, orders.length())
        assertEquals("X", orders.getJSONObject(0).getString("params_oid"))
        // biz_status is the value from the listener's BizStatus, here 2.
        assertEquals(2, orders.getJSONObject(0).getInt("biz_status"))
        assertEquals("far", orders.getJSONObject(0).getJSONObject("report_model").getString("reason"))
    }
}
