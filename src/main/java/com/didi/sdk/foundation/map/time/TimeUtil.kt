/*
 * Formats a second count as minutes and leftover seconds using a localized string resource read
 * from the app context.
 */
package com.didi.sdk.foundation.map.time

import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.foundation.map.R
import java.util.concurrent.TimeUnit

object TimeUtil {
    /**
     * 将秒转成 m分s秒 形式
     */
    @JvmStatic
    fun changeTimeToStr(timeUnitSecond: Long): String {
        // Negative input is clamped to zero, so neither part goes negative.
        val timeUnitSecond = if (timeUnitSecond >= 0) timeUnitSecond else 0
        val fixedMinute = TimeUnit.SECONDS.toMinutes(timeUnitSecond)
        // Seconds left after whole minutes: 125 gives 2 minutes and 5 seconds.
        val fixedSecond = timeUnitSecond - TimeUnit.MINUTES.toSeconds(fixedMinute)

        val fixMinSecTxt = AppEnvironment.getInstance().getAppContext().getString(R.string.common_txt_minute_second)

        // Minute is passed before second, so the resource's placeholders are filled in that order.
        val minuteSecondStr = java.lang.String.format(fixMinSecTxt, fixedMinute, fixedSecond)
        return minuteSecondStr
    }
}
