package com.didi.sdk.foundation.hybrid

/** A snapshot of the list to iterate over. */
internal fun <T> List<T>.c1(): List<T> = toList()
