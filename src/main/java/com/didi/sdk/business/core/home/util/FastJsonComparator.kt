package com.didi.sdk.business.core.home.util

import com.alibaba.fastjson.JSON

/** Compares two JSON texts by content: key order does not count. */
object FastJsonComparator {
    @JvmStatic
    fun isSame(json1: String?, json2: String?): Boolean =
        json1 == json2 || (json1 != null && json2 != null && JSON.parse(json1) == JSON.parse(json2))
}
