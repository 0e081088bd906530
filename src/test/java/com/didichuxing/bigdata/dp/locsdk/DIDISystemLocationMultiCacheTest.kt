/*
 * Tests how DIDISystemLocationMultiCache sorts incoming GPS fixes into recent, candidate and
 * history queues and when it reports a stable location. setUp drops the singleton and rebuilds it
 * so each test starts with empty queues, then sets the parameters: enabled, three fixes for
 * stability, a 5 m replace distance, maxSpeed 50 and candidateThreshold 0.
 */
package com.didichuxing.bigdata.dp.locsdk

import android.location.Location
import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DIDISystemLocationMultiCacheTest {
    private lateinit var cache: DIDISystemLocationMultiCache
    /**
     * Fixed epoch-millis base, so fix times differ only by the seconds offset given to fix().
     */
    private val t0 = 1_700_000_000_000L

    @Before
    fun setUp() {
        DIDISystemLocationMultiCache.instance = null
        cache = DIDISystemLocationMultiCache.getInstance()
        cache.cacheParams.apply {
            enabled = true; minStableSize = 3; replaceDistanceMeters = 5.0; maxSpeed = 50.0; candidateThreshold = 0
        }
    }

    /**
     * Every fix has 10 m accuracy and a time of t0 plus dtSec seconds, which is what the
     * time-order checks compare.
     */
    private fun fix(lat: Double, lng: Double, dtSec: Long) = Location("gps").apply {
        latitude = lat; longitude = lng; accuracy = 10f; time = t0 + dtSec * 1000
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun stableFixNeedsMinStableSize() {
        // 0.0001° of latitude is about 11 m, more than the 5 m replace distance, so each fix is
        // kept; the stable location appears only at the third and equals that latest fix.
        cache.addLocation(fix(39.9000, 116.4000, 0))
        cache.addLocation(fix(39.9001, 116.4000, 1))
        assertNull(cache.stableLocation)
        cache.addLocation(fix(39.9002, 116.4000, 2))
        assertEquals(39.9002, cache.stableLocation.latitude, 1e-9)
        assertEquals(3, cache.locationHistory.size)
    }

    @Test
    fun jumpGoesToCandidatesAndNearbyFixReplacesTail() {
        cache.addLocation(fix(39.9000, 116.4000, 0))
        // 0.01° of latitude is about 1.1 km covered in 1 s, far beyond maxSpeed 50, so the fix
        // goes to candidates while recent keeps only the first.
        cache.addLocation(fix(39.9100, 116.4000, 1))
        assertEquals(1, cache.recentLocations.size)
        assertEquals(1, cache.candidateLocations.size)
        // 0.00001° is about 1.1 m from the first fix, inside the 5 m radius, so it replaces the
        // tail instead of growing recent.
        cache.addLocation(fix(39.90001, 116.4000, 2))
        assertEquals(1, cache.recentLocations.size)
        assertEquals(39.90001, cache.recentLocations.last.latitude, 1e-9)
    }

    @Test
    fun timeStepBackIsDroppedFromBothQueues() {
        cache.addLocation(fix(39.9000, 116.4000, 10))
        // A fix 5 s older than the last one enters neither queue but is still added to history.
        cache.addLocation(fix(39.9003, 116.4000, 5))
        assertEquals(1, cache.recentLocations.size)
        assertEquals(0, cache.candidateLocations.size)
        assertEquals(2, cache.locationHistory.size)
    }

    @Test
    fun disabledOrInvalidRecordsNothing() {
        // Latitude 95 is outside ±90, so this fix is rejected; the next is dropped because the
        // cache is disabled, leaving history empty.
        cache.addLocation(fix(95.0, 116.4, 0))
        cache.cacheParams.enabled = false
        cache.addLocation(fix(39.9, 116.4, 1))
        assertEquals(0, cache.locationHistory.size)
        cache.cacheParams.enabled = true
        cache.addLocation(fix(39.9, 116.4, 2))
        assertNotNull(cache.recentLocations.peekLast())
        // clearAll empties the live queues and clearHistory the history; both are needed for the
        // sum to be zero.
        cache.clearAll(); cache.clearHistory()
        assertEquals(0, cache.recentLocations.size + cache.locationHistory.size)
    }
}
