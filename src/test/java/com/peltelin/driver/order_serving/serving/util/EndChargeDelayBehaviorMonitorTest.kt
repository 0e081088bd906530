/*
 * Checks when EndChargeDelayBehaviorMonitor.newInstance gives a monitor. The Apollo toggle must be
 * on and the order's mEndChargeMonitor flag set. The distance argument must be within the toggle's
 * distance_a, and only the first call per order id gets one. tearDown clears the Apollo toggles
 * and refreshes them.
 */
package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.LocationInfo
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EndChargeDelayBehaviorMonitorTest {

    @After
    fun tearDown() {
        ApolloServer.clear()
        Apollo.refresh()
    }

    private fun order(id: String, enabled: Boolean = true) =
        NOrderInfo().apply { mOrderId = id; mEndChargeMonitor = enabled }

    @Test
    fun gatedByOrderFlagToggleDistanceAndOncePerOrder() {
        // the driver stands at the destination (other tests leave their own fix behind)
        LocationInfo.getInstance().updateLocation(0.0, 0.0)
        // Without the toggle there is no monitor, even for a close order.
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("e1"), 100))
        // Turns the toggle on with distance_a 500; refresh makes it take effect.
        ApolloServer.put("hh_driver_going_endcharge_policy", true, mapOf("distance_a" to 500))
        Apollo.refresh()
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("e1", false), 100))
        // 600 is beyond 500, so no monitor; 300 on the next line is within it.
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("e1"), 600))
        assertNotNull(EndChargeDelayBehaviorMonitor.newInstance(order("e1"), 300))
        // e1 already got a monitor, so a second one is refused, while e2 still gets its own.
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("e1"), 300))
        assertNotNull(EndChargeDelayBehaviorMonitor.newInstance(order("e2"), 300))
    }
}
