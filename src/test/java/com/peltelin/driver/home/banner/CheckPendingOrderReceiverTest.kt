package com.peltelin.driver.home.banner

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckPendingOrderReceiverTest {

    private fun shownAfter(result: Int?): Boolean {
        HomeBanner.showPendingOrder()
        val intent = Intent("action_running_order_result")
        if (result != null) intent.putExtra("param_running_order_result", result)
        CheckPendingOrderReceiver().onReceive(RuntimeEnvironment.getApplication(), intent)
        return HomeBanner.pendingOrderShown
    }

    @Test
    fun resultsMinusOneZeroAndMissingDismiss() {
        assertEquals(listOf(false, false, false, true), listOf(shownAfter(-1), shownAfter(0), shownAfter(null), shownAfter(1)))
    }
}
