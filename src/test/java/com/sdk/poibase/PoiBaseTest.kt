/*
 * Unit tests of MapStepTimer's per-step timing, ConfirmedProductCategory's refresh decision and
 * GsonBodySerializer's request body.
 */
package com.sdk.poibase

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PoiBaseTest {

    @Test
    fun stepTimerTimesEachStepFromInitOnce() {
        val timer = MapStepTimer.getInstance()
        timer.reset()
        val timed = mutableListOf<Pair<String, Long>>()
        timer.setStepListener { _, event, cost -> timed.add(event to cost) }
        timer.recordStep(MapStepTimer.STEP_FIRST_TILE_RENDERING)
        // After reset, with no init start time set, a recorded step reports nothing.
        assertTrue(timed.isEmpty())

        timer.reset()
        // Init began 500 ms back, so the init step costs at least 500. The tile step 30 ms later
        // costs 30 to 400, so it is timed from the init step, not the start time. Its repeat
        // reports nothing.
        timer.setInitStartTime(System.currentTimeMillis() - 500)
        timer.recordStep(MapStepTimer.STEP_INIT)
        Thread.sleep(30)
        timer.recordStep(MapStepTimer.STEP_FIRST_TILE_RENDERING)
        timer.recordStep(MapStepTimer.STEP_FIRST_TILE_RENDERING)
        assertEquals(listOf(MapStepTimer.KEY_INIT, MapStepTimer.KEY_FIRST_TILE_RENDERING), timed.map { it.first })
        assertTrue(timed[0].second >= 500)
        assertTrue(timed[1].second in 30..400)
    }

    @Test
    fun categoryRefreshDecision() {
        val category = ConfirmedProductCategory.getInstance()
        category.category = ConfirmedProductCategory.DEFAULT_CATEGORY
        // With the default category no name, even taxi, calls for a refresh; once the category is
        // taxi every name does, null included.
        assertFalse(category.shouldRefresh(""))
        assertFalse(category.shouldRefresh("default"))
        assertFalse(category.shouldRefresh("taxi"))
        category.category = "taxi"
        assertTrue(category.shouldRefresh(null))
        assertTrue(category.shouldRefresh("default"))
        assertTrue(category.shouldRefresh("taxi"))
    }

    @Test
    fun bodyJoinsTheTopLevelValues() {
        val body = GsonBodySerializer().serialize(mapOf("a" to 1, "b" to "x", "c" to listOf(2)))
        // Each top-level value is written as JSON and the pieces are joined with no separator; the
        // keys do not appear.
        assertEquals("1\"x\"[2]", body.reader().readText())
    }
}
