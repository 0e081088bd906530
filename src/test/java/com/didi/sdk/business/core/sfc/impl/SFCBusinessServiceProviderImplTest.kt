/*
 * Loads the SFC business service through the SPI ServiceLoader and checks what it hands out and
 * which pages it opens. getHomeFragment must return a HomeFragment, and the invite manager must be
 * the OrderInviteManager object itself. Each start method is called on a plain activity.
 * nextStartedActivity pops the intents Robolectric recorded, in order, so the two reads below see
 * the invite page and then the detail page.
 */
package com.didi.sdk.business.core.sfc.impl

import android.app.Activity
import com.didi.sdk.business.core.sfc.api.SFCBusinessServiceProvider
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity
import com.didi.sdk.business.core.sfc.home.util.invite.OrderInviteManager
import com.didi.sdk.business.core.sfc.home.view.HomeFragment
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity
import com.didi.sdk.business.core.sfc.pre.constants.TravelPreConstants
import com.didichuxing.foundation.spi.ServiceLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SFCBusinessServiceProviderImplTest {

    @Test
    fun serviceFoundThroughSpiOpensItsPages() {
        val service = ServiceLoader.load(SFCBusinessServiceProvider::class.java).get()
        assertTrue(service.getHomeFragment() is HomeFragment)
        assertSame(OrderInviteManager, service.getOrderInviteManager())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A null travel id reaches the invite page as an empty string extra, not as a missing one.
        service.startInviteMoreActivity(activity, null)
        val invite = shadowOf(activity).nextStartedActivity
        assertEquals(SFCChooseOrderActivity::class.java.name, invite.component!!.className)
        assertEquals("", invite.getStringExtra(TravelPreConstants.PARAMS_TRAVEL_ID))

        service.startTravelDetailPage(activity, null, "o1")
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(SFCTravelBeforeDetailActivity::class.java.name, detail.component!!.className)
        // The detail page gets no travel id extra at all for a null id, only the order id "o1".
        assertNull(detail.getStringExtra(TravelPreConstants.PARAMS_TRAVEL_ID))
        assertEquals("o1", detail.getStringExtra(TravelPreConstants.PARAMS_OID))
    }
}
