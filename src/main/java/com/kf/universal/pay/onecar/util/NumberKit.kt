/*
 * Maps each digit of a decimal string through (d + 9) mod 10, and converts dp or sp sizes to
 * pixels using the system display metrics, which are read once, lazily.
 */
@file:JvmName("NumberKit")

package com.kf.universal.pay.onecar.util

import android.content.res.Resources

val density: Float by lazy { Resources.getSystem().displayMetrics.density }

val scale: Float by lazy { Resources.getSystem().displayMetrics.scaledDensity }

/**
 * 每位数字加 9 后对 10 取模，遇到非数字时返回已转换的部分
 */
private fun convertGroup(groupStr: String?): String {
    if (groupStr.isNullOrBlank()) {
        return ""
    }
    var result = ""
    try {
        repeat(groupStr.length) {
            //数字在0 到9 中循环 这里只做加法
            result += (9 + groupStr.subSequence(it, it + 1).toString().toInt()) % 10
        }
    } catch (ignore: NumberFormatException) {
    }
    return result
}

/**
 * Example: "10.5" gives "09.4"; a fraction part that converts to blank is dropped, and any text
 * after a second dot is ignored.
 */
@Throws(NumberFormatException::class)
fun formatNumber(numStr: String): String {
    val parts = numStr.split(".")
    val v1 = convertGroup(parts[0])
    if (v1.isBlank()) {
        throw NumberFormatException()
    }
    var v2 = ""
    if (parts.size > 1) {
        v2 = convertGroup(parts[1])
    }
    if (!v2.isBlank()) {
        return "$v1.$v2"
    }
    return v1
}

fun <T : Number> T.dpToPx(): Int {
    return dpToPxFloat().toInt()
}

fun <T : Number> T.spToPx(): Int {
    return (this.toFloat() * scale + 0.5f).toInt()
}

/**
 * Adding 0.5 makes dpToPx round to the nearest pixel: 10 at density 2.75 gives 28.0, then 28.
 */
fun <T : Number> T.dpToPxFloat(): Float {
    if (this == 0) {
        return 0.0f
    }
    return (this.toFloat() * density + 0.5f)
}
