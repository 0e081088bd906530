package com.didi.sdk.tools.utils

/**
 * String checks (same rules as TextUtil).
 */
object StringUtil {
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = TextUtil.isEmpty(s)

    @JvmStatic
    fun isEqual(a: CharSequence?, b: CharSequence?): Boolean = TextUtil.isEqual(a, b)
}
