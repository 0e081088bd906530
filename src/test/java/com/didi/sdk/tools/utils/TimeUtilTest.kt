/*
 * Checks countdown formatting, same-day comparison in GMT+8, the empty result for a null format,
 * and that the second and millisecond clocks agree.
 */
package com.didi.sdk.tools.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeUtilTest {
    @Test
    fun countdownAndSameDayInGmt8() {
        // 3,725,000 ms is 1 h 2 min 5 s, and it formats as 02:05 without the hour.
        assertEquals("02:05", TimeUtil.getFormattedCountdown(3725000))
        // 2020-01-01 15:59:59 UTC and 16:00:00 UTC fall on two days in GMT+8.
        assertFalse(TimeUtil.isSameDay(1577894399000, 1577894400000))
        // 16:00 UTC is midnight in GMT+8, so 23 hours later still falls on the same day there.
        assertTrue(TimeUtil.isSameDay(1577894400000, 1577894400000 + 23 * 3600_000L))
        assertEquals("", TimeUtil.formatTime(0, null))
        assertTrue(TimeUtil.currentTimeSeconds() * 1000 <= TimeUtil.currentTimeMillis())
    }
}
