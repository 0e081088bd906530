/*
 * Checks that an action_running_order_result broadcast hides the pending-order banner while the
 * home activity is alive. The banner is hidden for a result of −1 or 0, or when the extra is
 * missing, and stays shown for 1. After the activity is destroyed, a result of 0 leaves the banner
 * shown.
 */
package com.peltelin.driver.home.banner

import android.content.Intent
import android.os.Looper
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.gsui.main.DriverActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckPendingOrderReceiverTest {

    /**
     * Each call shows the banner again first, so every result starts from a shown banner. Idling
     * the main looper lets the broadcast be delivered before the flag is read.
     */
    private fun shownAfter(result: Int?): Boolean {
        HomeBanner.showPendingOrder()
        val intent = Intent("action_running_order_result")
        if (result != null) intent.putExtra("param_running_order_result", result)
        BroadcastUtil.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
        return HomeBanner.pendingOrderShown
    }

    @Test
    fun homePageResultsMinusOneZeroAndMissingDismiss() {
        val home = Robolectric.buildActivity(DriverActivity::class.java).setup()
        assertEquals(listOf(false, false, false, true), listOf(shownAfter(-1), shownAfter(0), shownAfter(null), shownAfter(1)))
        home.pause().stop().destroy()
        assertEquals(true, shownAfter(0))
    }
}
