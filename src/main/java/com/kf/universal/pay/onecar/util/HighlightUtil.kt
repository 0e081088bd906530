package com.kf.universal.pay.onecar.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan

/**
 * Highlights the parts of a text written between braces, "{12.5} yuan": the braces go, the parts
 * get the colour, size (dp, 0 keeps it), font and weight.
 */
object HighlightUtil {

    /** A further range [start, end) of the shown text to highlight the same way. */
    class HighlightRange(val start: Int, val end: Int)

    @JvmStatic
    fun highlightWithTextSize(
        text: String, dp: Int, color: Int, font: Typeface?, isBold: Boolean, secondPart: HighlightRange?
    ): CharSequence {
        val builder = SpannableStringBuilder()
        val ranges = mutableListOf<IntArray>()
        var i = 0
        while (i < text.length) {
            val open = text.indexOf('{', i)
            val close = if (open < 0) -1 else text.indexOf('}', open)
            if (open < 0 || close < 0) {
                builder.append(text, i, text.length)
                break
            }
            builder.append(text, i, open)
            ranges.add(intArrayOf(builder.length, builder.length + close - open - 1))
            builder.append(text, open + 1, close)
            i = close + 1
        }
        if (secondPart != null && secondPart.start in 0..secondPart.end && secondPart.end <= builder.length) {
            ranges.add(intArrayOf(secondPart.start, secondPart.end))
        }
        for ((start, end) in ranges.map { it[0] to it[1] }) {
            builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (dp > 0) builder.setSpan(AbsoluteSizeSpan(dp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (font != null) builder.setSpan(TypefaceSpan(font), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (isBold) builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
