package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/**
 * Text checks, comparison and highlighting.
 */
object TextUtil {
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s == null || s.isEmpty()

    @JvmStatic
    fun isEqual(a: CharSequence?, b: CharSequence?): Boolean = a?.toString() == b?.toString()

    /** The parts of text in {} take the color; the braces are dropped. */
    @JvmStatic
    fun highlight(text: String?, color: Int): Spannable = highlight(text, "{", "}", color, 0, false)

    /** The parts of text between two occurrences of symbol take the color; the symbols are dropped. */
    @JvmStatic
    fun highlight(text: String?, symbol: String, color: Int): Spannable? =
        if (symbol.isEmpty()) null else highlight(text, symbol, symbol, color, 0, false)

    internal fun highlight(text: String?, open: String, close: String, color: Int, sizeDp: Int,
                           bold: Boolean): SpannableStringBuilder {
        val out = SpannableStringBuilder()
        var rest = text ?: return out
        while (true) {
            val start = rest.indexOf(open)
            val end = if (start < 0) -1 else rest.indexOf(close, start + open.length)
            if (end < 0) {
                out.append(rest)
                return out
            }
            out.append(rest.substring(0, start))
            val from = out.length
            out.append(rest.substring(start + open.length, end))
            out.setSpan(ForegroundColorSpan(color), from, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (sizeDp > 0) out.setSpan(AbsoluteSizeSpan(sizeDp, true), from, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (bold) out.setSpan(StyleSpan(Typeface.BOLD), from, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            rest = rest.substring(end + close.length)
        }
    }

    /** The text as HTML in a font of the given color, or null for null text. */
    @JvmStatic
    fun wrapWithColor(text: String?, color: String): String? =
        text?.let { "<font color=\"$color\">$it</font>" }
}
