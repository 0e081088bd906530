/*
 * Supplies time helpers: second and millisecond clocks that normalize the system clock against one
 * threshold, pattern formatting built on the millisecond clock, a minutes:seconds countdown
 * string, a same-day check in a fixed +08:00 zone, and a day, hour and minute split in the default
 * zone.
 */
package com.didi.sdk.tools.utils

import com.didichuxing.security.safecollector.SafeCollector
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeUtil {

    companion object {
        const val YMD_HMSS = "yyyy-MM-dd HH:mm:ss.SSS"
        const val YMD = "yyyy-MM-dd"
        const val YMD_HMS = "yyyy-MM-dd HH:mm:ss"
        const val YYMD = "yyyy年MM月dd日"
        const val MDHM = "MM月dd日 HH:mm"
        const val MD = "MM月dd日"
        const val MD_HMS = "MM-dd HH:mm:ss"
        const val MD_HM = "MM-dd HH:mm"
        const val MD_OR_HM = "MM/dd HH:mm"
        const val HM = "HH:mm"
        const val MS = "mm分ss秒"

        /**
         * 获取时区
         */
        @JvmStatic
        fun getCurrentTimeZone(): String? {
            return SafeCollector.getTimeZone().toString()
        }

        /**
         * 当前时间(秒)
         */
        @JvmStatic
        fun currentTimeSeconds(): Long {
            val time = System.currentTimeMillis()

            // Values above the threshold are treated as milliseconds and divided by 1000, e.g.
            // 1,700,000,000,000 becomes 1,700,000,000; smaller values are returned as they are.
            return if (time > TIME_THRESHOLD) {
                time / MILLISECOND_SPEC
            } else {
                time
            }
        }

        /**
         * 当前时间(毫秒)
         */
        @JvmStatic
        fun currentTimeMillis(): Long {
            val time = System.currentTimeMillis()
            // Mirrors currentTimeSeconds: a value under the threshold is taken as seconds and
            // multiplied by 1000.
            return if (time < TIME_THRESHOLD) {
                time * MILLISECOND_SPEC
            } else {
                time
            }
        }

        /**
         * 格式化指定格式的时间为string
         * @param format
         * <br/>
         * yyyy-MM-dd HH:mm:ss 等
         */
        @JvmStatic
        fun formatTime(ms: Long, format: String?): String? {
            // A pattern that TextUtil.isEmpty reports as empty yields an empty string; otherwise a
            // new SimpleDateFormat uses the default time zone and locale.
            return if (TextUtil.isEmpty(format)) {
                ""
            } else {
                val sdf = SimpleDateFormat(format)

                sdf.format(Date(ms))
            }
        }

        /**
         * 格式化当前时间成指定格式的string
         * @param format
         * <br/>
         * yyyy-MM-dd HH:mm:ss 等
         */
        @JvmStatic
        fun formatCurrentTime(format: String?): String? {
            return formatTime(currentTimeMillis(), format)
        }

        @JvmStatic
        fun getFormattedCountdown(ms: Long): String {
            // Only whole seconds count and hours are dropped by the modulo, e.g. 3,725,000 ms is
            // 3725 s, giving 02:05.
            val sec = ms / MILLISECOND_SPEC
            val s = sec % 60
            val m = sec / 60 % 60
            return String.format(Locale.getDefault(), "%02d:%02d", m, s)
        }

        /**
         * 判断两个时间是否为同一天
         */
        @JvmStatic
        fun isSameDay(millisec1: Long, millisec2: Long): Boolean {
            val cal1 = Calendar.getInstance()
            // Both calendars use a fixed +08:00 zone, so the day boundary does not follow the
            // device's zone.
            cal1.timeZone = TimeZone.getTimeZone("GMT+08:00")
            cal1.timeInMillis = millisec1

            val cal2 = Calendar.getInstance()
            cal2.timeZone = TimeZone.getTimeZone("GMT+08:00")
            cal2.timeInMillis = millisec2

            return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
        }

        /**
         * 返回DayHourMin的int数组 0: day 1: hour 2: min
         *
         * @param time 当前的timestamp时间
         */
        @JvmStatic
        fun getDayHourMinFromTimeStamp(time: Long): IntArray? {
            val result = IntArray(3)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            // The value stored is the day of the month, read in the device's default time zone.
            val dayOfWeek = calendar.get(Calendar.DAY_OF_MONTH)
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            result[0] = dayOfWeek
            result[1] = hour
            result[2] = minute

            return result
        }

        /**
         * This is the boundary between second and millisecond readings, and the clock helpers
         * compare their Long times against this Double.
         */
        private const val TIME_THRESHOLD = 100000000000.0
        private const val MILLISECOND_SPEC = 1000
    }
}
