/*
 * Checks what BroadOrderRecovery does when the app becomes active. An ongoing serving order is
 * resumed through the router and the cached broad order is left in place. Otherwise the cached
 * order is posted, or reported as a strive result when it has expired, and removed from the cache.
 * The serving order store, the broad order cache and the tracked events are singletons, so they
 * are reset around each test.
 */
package com.didi.sdk.business.core.broadorder

import android.os.Looper
import com.didi.sdk.business.api.ActivityStackProvider
import com.didi.sdk.business.api.serving.ServingOrderService
import com.didi.sdk.business.core.broadorder.api.BroadOrderManager
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BroadOrderRecoveryTest {
    private val service = ServingOrderService.getInstance()
    private val cache = BroadOrderManager.getInstance().orderCache()
    private val resumed = mutableListOf<String>()

    private fun order(id: String, ongoing: Boolean) = object : ServingOrderService.ServingOrder {
        override fun orderId() = id
        override fun isOngoing() = ongoing
    }

    /**
     * Keeps only broad-order events and renders each as eventId:order_id, so a whole sequence
     * compares as one list.
     */
    private fun events() = OmegaSDK.getTrackedEvents().filter { it.eventId.startsWith("hh_broad_order") }
        .map { it.eventId + ":" + it.getAttr("order_id") }

    private fun becomeActive() {
        // Nothing may be tracked after 999 ms. The final millisecond lets the delayed work run,
        // which pins the delay at exactly one second.
        BroadOrderRecovery().onForegroundStateChanged(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999))
        assertEquals(emptyList<String>(), events())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
    }

    @Before
    fun setUp() {
        // Activities left by other tests count as pages started by an SDK, which skips the broad order.
        while (true) ActivityStackProvider.getInstance().currentActivity()?.finish() ?: break
        OmegaSDK.clearTrackedEvents()
        // The router only records resumed order ids, so tests can assert which order was resumed.
        service.setRouter(object : ServingOrderService.Router {
            override fun resumeOrder(orderId: String) { resumed += orderId }
        })
    }

    @After
    fun tearDown() {
        // The cache is drained one peeked entry at a time until peek returns null.
        service.servingOrderStore().setCurrentOrder(null)
        while (cache.peek() != null) cache.remove(cache.peek()!!)
        OmegaSDK.clearTrackedEvents()
    }

    @Test
    fun ongoingServingOrderIsResumedBeforeCachedBroadOrder() {
        service.servingOrderStore().setCurrentOrder(order("s1", true))
        // A second argument of Long.MAX_VALUE keeps this order from counting as expired, unlike
        // the 0 used in the next test.
        cache.put(BroadOrder("b1", Long.MAX_VALUE))
        becomeActive()
        assertEquals(listOf("s1"), resumed)
        assertEquals(listOf("hh_broad_order_serving_resumed:s1"), events())
        // The broad order stays cached while a serving order is resumed instead.
        assertEquals("b1", cache.peek()?.orderId())
    }

    @Test
    fun cachedOrderIsPostedOrReportedWhenExpired() {
        service.servingOrderStore().setCurrentOrder(order("s1", false))
        // An expiry of 0 has passed, so the order is reported as a strive result instead of
        // posted. In both passes the order leaves the cache.
        cache.put(BroadOrder("old", 0))
        becomeActive()
        assertEquals(listOf("hh_broad_order_strive_result:old"), events())
        assertNull(cache.peek())
        OmegaSDK.clearTrackedEvents()
        cache.put(BroadOrder("new", Long.MAX_VALUE))
        becomeActive()
        assertEquals(listOf("hh_broad_order_posted:new"), events())
        assertNull(cache.peek())
        // The serving order that is not ongoing is resumed in neither pass.
        assertEquals(emptyList<String>(), resumed)
    }
}
