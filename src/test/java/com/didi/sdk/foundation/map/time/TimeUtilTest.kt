/*
 * Checks that TimeUtil.changeTimeToStr writes seconds as minutes and seconds: 125 gives 2 and 5,
 * negative input gives zeros, and minutes are not rolled into hours, so 3725 gives 62.
 */
package com.didi.sdk.foundation.map.time

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeUtilTest {
    @Test
    fun secondsToMinuteSecondText() {
        assertEquals("2分5秒", TimeUtil.changeTimeToStr(125))
        assertEquals("0分0秒", TimeUtil.changeTimeToStr(-3))
        assertEquals("62分5秒", TimeUtil.changeTimeToStr(3725))
    }
}
