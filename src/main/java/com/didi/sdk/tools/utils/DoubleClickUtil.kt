/*
 * Flags calls arriving soon after the last recorded click, sharing one timestamp across all
 * callers.
 */
package com.didi.sdk.tools.utils

class DoubleClickUtil {
    companion object {

        private const val CONSTANT_1000 = 1000 // 双击判断时间(ms)
        private var sLastClickTime: Long = 0

        /** 判断是否是快速的双击  */
        @JvmStatic
        fun isFastDoubleClick(): Boolean {
            return isFastDoubleClick(CONSTANT_1000)
        }

        /**
         * 判断是否双击
         * @param timeLength ms
         */
        @JvmStatic
        fun isFastDoubleClick(timeLength: Int): Boolean {
            val time = System.currentTimeMillis()
            val timeD = time - sLastClickTime
            // Hits keep the old timestamp, so rapid repeats all compare against the first click; a
            // gap under 1 ms resets instead.
            return if (1 <= timeD && timeD < timeLength) {
                true
            } else {
                sLastClickTime = time
                false
            }
        }
    }


}
