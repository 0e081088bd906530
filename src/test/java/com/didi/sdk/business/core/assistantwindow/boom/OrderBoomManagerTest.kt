/*
 * Checks the state an OrderBoomManager reports for a server time, given a config of 60 and one
 * range from 1000 to 2000. The main looper is paused, so scheduled rechecks run only when the test
 * advances it. stateAt() syncs the clock, builds a fresh manager, refreshes it with the config,
 * runs pending work and returns the last reported state.
 */
package com.didi.sdk.business.core.assistantwindow.boom

import android.os.Looper
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.assistantwindow.api.model.OrderBoomConf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OrderBoomManagerTest {
    private val states = mutableListOf<Int>()
    /**
     * Traced from the assertions: times before 940 give -1, from 940 (1000 minus 60) up to 1000
     * give 0, from 1000 up to but not including 2000 give 1, and 2000 gives -1 again.
     */
    private val conf = OrderBoomConf(60, listOf(OrderBoomConf.BoomRange(1000, 2000)))

    private fun stateAt(seconds: Long): Int {
        // The list is cleared on each call because every call registers a new listener on the same
        // list.
        states.clear()
        BusinessApi.getInstance().clock.syncServerTime(seconds)
        val manager = OrderBoomManager(object : OrderBoomManager.OnOrderBoomStatusChangeListener {
            override fun onChanged(state: Int) {
                states.add(state)
            }
        })
        manager.refreshConfig(conf)
        shadowOf(Looper.getMainLooper()).idle()
        return states.last()
    }

    @Test
    fun noneThenRecheckAtTheComingBoundary() {
        assertEquals(-1, stateAt(900))
        // the recheck is due 40 s later, at start - timeDiff
        shadowOf(Looper.getMainLooper()).idleFor(39, TimeUnit.SECONDS)
        // After 39 seconds the recheck has not fired, so only the first report exists.
        assertEquals(listOf(-1), states)
        // The server time is moved to 940 before the last second elapses. The recheck firing at
        // the 40 second mark then reads a time inside the 60 second lead and reports 0.
        BusinessApi.getInstance().clock.syncServerTime(940)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(listOf(-1, 0), states)
    }

    @Test
    fun boomStateAtRangeBoundaries() {
        assertEquals(-1, stateAt(939))
        assertEquals(0, stateAt(940))
        assertEquals(0, stateAt(950))
        assertEquals(1, stateAt(1000))
        assertEquals(1, stateAt(1500))
        assertEquals(-1, stateAt(2000))
    }
}
