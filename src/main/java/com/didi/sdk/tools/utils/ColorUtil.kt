package com.didi.sdk.tools.utils

import androidx.annotation.FloatRange
import androidx.annotation.IntRange

class ColorUtil {

    /**
     * 设置透明度
     *
     * 接收者为颜色值
     * @param alpha in 0.0...1.0
     * @return 透明度调整后的颜色值
     */
    fun Int.getWithAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
        return Companion.getColorWithAlpha(this, alpha)
    }

    /**
     * 设置透明度
     *
     * 接收者为颜色值
     * @param alpha in 0...255
     * @return 透明度调整后的颜色值
     */
    fun Int.getWithAlphaInt(@IntRange(from = 0, to = 255) alpha: Int): Int {
        return Companion.getColorWithAlphaInt(this, alpha)
    }

    companion object {

        /**
         * 设置透明度
         *
         * @param color 颜色值
         * @param alpha in 0.0...1.0
         * @return 透明度调整后的颜色值
         */
        @JvmStatic
        fun getColorWithAlpha(color: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
            val baseColor = color and 0xffffff //计算RGB值
            // Out-of-range alpha is clamped, e.g. 0.5 * 255 = 127.5 truncates to 127, so
            // 0xFF336699 becomes 0x7F336699.
            val a = Math.min(255, Math.max(0, (alpha * 255).toInt())) shl 24
            // Plain addition equals a bitwise OR here because baseColor's top byte is always zero
            // after the mask.
            return a + baseColor
        }

        /**
         * 设置透明度
         *
         * @param color 颜色值
         * @param alpha in 0...255
         * @return 透明度调整后的颜色值
         */
        @JvmStatic
        fun getColorWithAlphaInt(color: Int, @IntRange(from = 0, to = 255) alpha: Int): Int {
            val baseColor = color and 0xffffff //计算RGB值
            // Alpha is clamped to 0..255, so 300 acts as 255 and any existing alpha in color is
            // replaced.
            val a = Math.min(255, Math.max(0, alpha)) shl 24
            return a + baseColor
        }

    }
}
