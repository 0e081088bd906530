/*
 * Covers RoutePlan equality, the toll-type labels and how RouteCache expires entries. Every plan
 * built here shares one plan id and one route name, so each equality check turns on the roads list
 * or on the one field a case changes. The cache test fills entries by hand around a current index
 * of 2 and reads them back.
 */
package com.didi.hawiinav.route.routeplan

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RoutePlanTest {

    private fun road(id: String) = RoadItem().apply { this.id = id }

    /**
     * The vararg accepts nulls, and arrayListOf keeps them as empty slots.
     */
    private fun plan(vararg roads: RoadItem?) = RoutePlan().apply {
        planId = "p1"; routeName = "r"; this.roads = arrayListOf(*roads)
    }

    @Test
    fun plansCompareFieldsAndRoadsPositionByPosition() {
        val a = road("a")
        val b = road("b")
        assertEquals(plan(a, b), plan(a, b))
        // Null slots in the same position compare equal.
        assertEquals(plan(a, null), plan(a, null))
        // The same roads in a different order make the plans unequal.
        assertNotEquals(plan(a, b), plan(b, a))
        assertNotEquals(plan(a, null), plan(a, b))
        assertNotEquals(plan(a), plan(a, b))
        assertNotEquals(plan(a), plan(a).apply { planId = "p2" })
        assertNotEquals(plan(a), plan(a).apply { tag = "x" })
        // a null list on either side skips the road comparison
        assertEquals(plan(a), plan(b).apply { roads = null })
    }

    @Test
    fun tollTypeSetsItsLabel() {
        val plan = RoutePlan()
        // Types 1 and 2 each get their own label. Type 5 gets an empty label, but tollType still
        // reports 5.
        plan.setTollType(1)
        assertEquals("全路段收费", plan.tollDescription)
        plan.setTollType(2)
        assertEquals("部分路段收费", plan.tollDescription)
        plan.setTollType(5)
        assertEquals("", plan.tollDescription)
        assertEquals(5, plan.tollType)
    }

    @Test
    fun cacheExpiresEntriesUpToTheCurrentIndex() {
        // defaultEntry.begin comes out as 720, which is the 12 minutes times 60. The 3000 distance
        // later shows up as end.
        val summary = RouteSummary().apply { minutes = 12; distance = 3000 }
        val cache = RouteCache(summary)
        assertEquals(720, cache.defaultEntry.begin)
        cache.entries[1] = RouteCache.Entry(1, 100, 200)
        cache.entries[3] = RouteCache.Entry(3, 300, 400)
        // Updating an existing entry returns true, sets isChanged and stamps lastUpdateTime.
        assertTrue(cache.updateEntry(3, 30, 40))
        assertTrue(cache.isChanged)
        assertTrue(cache.lastUpdateTime > 0)

        // Moving the current index to 2 clears isChanged. Entry 1, below the index, reads as
        // expired with begin 0. Entry 3 reads back 720 and 3000, the default values, not 300/400
        // or the later 30/40.
        cache.setCurrentIndex(2)
        assertFalse(cache.isChanged)
        assertTrue(cache.getEntry(1).isExpired)
        assertEquals(0, cache.getEntry(1).begin)
        assertEquals(720, cache.getEntry(3).begin)
        assertEquals(3000, cache.getEntry(3).end)
        // An update fails both on an expired index and on an index that has no entry.
        assertFalse(cache.updateEntry(1, 5, 6))
        assertFalse(cache.updateEntry(9, 5, 6))
    }
}
