package com.peltelin.driver.util

object TextUtils2 {
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s == null || s.isEmpty()
}
