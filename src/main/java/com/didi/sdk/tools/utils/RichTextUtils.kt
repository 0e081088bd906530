package com.didi.sdk.tools.utils

import android.text.SpannableStringBuilder

/**
 * Rich text: the parts of text in {} take the given size (dp), color and, when bold, bold style.
 */
object RichTextUtils {
    @JvmStatic
    fun buildHighlightText(text: String?, sizeDp: Int, color: Int, bold: Boolean): SpannableStringBuilder =
        StringUtils.highlight(text, sizeDp, color, bold)
}
