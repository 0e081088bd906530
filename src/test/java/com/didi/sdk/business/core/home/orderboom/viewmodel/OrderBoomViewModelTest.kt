/*
 * Tests the order boom feature's network calls and one list row. NetServer is a JUnit rule that
 * exposes the MockWebServer these requests reach, and responses are queued in call order. The view
 * model publishes chart data to a LiveData: parsed data on success and null on a server error.
 * requestAddNotice sends the chosen range together with a push permission field. The row test
 * checks that a click both calls back and opens the item's link.
 */
package com.didi.sdk.business.core.home.orderboom.viewmodel

import android.widget.FrameLayout
import com.didi.sdk.business.core.home.api.OrderBoomBiz
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse.PrivilegeData.PrivilegeChildItem
import com.didi.sdk.business.core.home.orderboom.viewholder.PrivilegeCommonChildViewHolder
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.peltelin.driver.test.NetServer
import com.peltelin.driver.test.idleUntil
import kotlinx.coroutines.runBlocking
import me.drakeet.multitype.MultiTypeAdapter
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OrderBoomViewModelTest {
    @get:Rule
    val net = NetServer()
    private val server = net.server

    @Test
    fun chartDataOrNullOnError() {
        // The first request gets a success body and the second gets a 500, in that order.
        server.enqueue(MockResponse().setBody("{\"errno\":0,\"data\":{}}"))
        server.enqueue(MockResponse().setResponseCode(500))
        val vm = OrderBoomViewModel()
        var updates = 0
        // The observer counts every LiveData update, including a null one, so the waits below can
        // tell when each response has landed.
        vm.privilegeCharData.observeForever { updates++ }
        vm.requestPrivilegeChart()
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.path!!.contains("dOrderBoom"))
        // Waits for the first update before reading the value, because the response is delivered
        // asynchronously.
        idleUntil { updates > 0 }
        assertNotNull(vm.privilegeCharData.value)
        vm.requestPrivilegeChart()
        idleUntil { updates > 1 }
        // The 500 response publishes null instead of keeping the earlier chart data.
        assertNull(vm.privilegeCharData.value)
    }

    @Test
    fun addNoticeSendsRangeAndPushPermission() {
        server.enqueue(MockResponse().setBody("{\"errno\":0}"))
        runBlocking { OrderBoomBiz().requestAddNotice("2026-12-17", "10-12", object : NetRequestCallbackAdapter<BaseNetResponse>() {}) }
        val sent = server.takeRequest(5, TimeUnit.SECONDS)!!
        // Path and body are checked together, since the fields may travel in either one.
        val all = sent.path + sent.body.readUtf8()
        // Only the presence of is_allow_out_push= is checked, not its value.
        assertTrue(all, all.contains("dOrderBoomNotice") && all.contains("boom_range=10-12") && all.contains("is_allow_out_push="))
    }

    @Test
    fun privilegeRowCallsBackAndOpensItsLink() {
        val item = PrivilegeChildItem().apply { title = "Double"; jumpUrl = "https://example.test/p" }
        val clicked = mutableListOf<PrivilegeChildItem>()
        val adapter = MultiTypeAdapter(listOf(item))
        // The row binder takes the click callback as a lambda that records each clicked item.
        adapter.register(PrivilegeChildItem::class.java, PrivilegeCommonChildViewHolder { clicked.add(it) })
        val ctx = RuntimeEnvironment.getApplication()
        // View type 0 is the only type registered on this adapter.
        val holder = adapter.onCreateViewHolder(FrameLayout(ctx), 0) as PrivilegeCommonChildViewHolder.ViewHolder
        adapter.onBindViewHolder(holder, 0)
        holder.binding.root.performClick()
        assertEquals(listOf(item), clicked)
        assertEquals("https://example.test/p", shadowOf(ctx).nextStartedActivity.dataString)
    }
}
