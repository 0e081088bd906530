package com.didi.sdk.tools.utils

import android.text.SpannableStringBuilder

/**
 * String checks and highlighted text.
 */
object StringUtils {
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s == null || s.isEmpty()

    /** The parts of text in {} take the given size (dp), color and, when bold, bold style. */
    @JvmStatic
    fun highlight(text: String?, sizeDp: Int, color: Int, bold: Boolean): SpannableStringBuilder =
        TextUtil.highlight(text, "{", "}", color, sizeDp, bold)
}
