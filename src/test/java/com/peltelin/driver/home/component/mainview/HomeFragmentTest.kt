/*
 * Checks HomeFragment and its list adapter. Inside DriverActivity the fragment lists the ids of
 * the orders in OrderCache and reloads them only on ACTION_ORDER_CHANGED. HomeListRefreshTask
 * computes the difference between lists off the main thread, then applies the new list and the
 * change events on the main looper. tearDown clears the cached order so later tests start with
 * none.
 */
package com.peltelin.driver.home.component.mainview

import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.broadorder.BroadOrderConstants
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.widgets.recyclerview.KfLinearLayoutManager
import com.peltelin.driver.R
import com.peltelin.driver.gsui.main.DriverActivity
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private fun order(id: String) = NOrderInfo().apply { mOrderId = id; mStatus = 1 }

    @After
    fun tearDown() = OrderCache.getInstance().setOrderInfo(null)

    @Test
    fun orderChangedBroadcastRefreshesTheOrder() {
        OrderCache.getInstance().setOrderInfo(order("o1"))
        val controller = Robolectric.buildActivity(DriverActivity::class.java).setup()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.homeContainer) as HomeFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.homeList)!!
        assertTrue(list.layoutManager is KfLinearLayoutManager)
        assertEquals(LinearLayoutManager.VERTICAL, (list.layoutManager as LinearLayoutManager).orientation)
        assertEquals(listOf("o1"), fragment.adapter.mList)

        OrderCache.getInstance().setOrderInfo(order("o2"))
        // An unrelated action leaves the list as it was. The check runs without idling the looper,
        // and the list is only compared after the real action has been idled.
        BroadcastUtil.sendBroadcast("some.other.ACTION")
        assertEquals(listOf("o1"), fragment.adapter.mList)
        BroadcastUtil.sendBroadcast(BroadOrderConstants.ACTION_ORDER_CHANGED)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("o2"), fragment.adapter.mList)
        controller.pause().stop().destroy()
    }

    @Test
    fun listRefreshDiffsOffTheUiThreadAndDispatchesBatchedMoves() {
        val adapter = HomeListAdapter()
        val events = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "insert $positionStart $itemCount" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "remove $positionStart $itemCount" }
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { events += "move $fromPosition $toPosition" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { events += "change $positionStart $itemCount" }
        })
        adapter.setList(listOf("a", "b", "c"))
        // The first setList on an empty adapter reports one insertion of all three items.
        assertEquals(listOf("insert 0 3"), events)

        events.clear()
        // While the task runs on a plain thread, neither the list nor the observer changes.
        thread { HomeListRefreshTask(adapter, listOf("c", "a", "b", "d", "e")).invoke() }.join()
        assertEquals(listOf("a", "b", "c"), adapter.mList)
        assertFalse(events.isNotEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("c", "a", "b", "d", "e"), adapter.mList)
        // The events turn [a,b,c] into [c,a,b,d,e]. Inserting 2 items at position 2 gives
        // [a,b,d,e,c], and moving position 4 to 0 brings c to the front.
        assertEquals(listOf("insert 2 2", "move 4 0"), events)
    }
}
