package com.didiglobal.teemo.ipstack

import android.net.LinkProperties
import android.os.Build

/**
 * Finds the network's NAT64 prefix: from the link properties (source 1, API 30+), else the
 * well-known prefix when the config says to use it (source 2).
 */
internal class Nat64PrefixUtil {
    private var prefix: String = ""
    private var source = 0

    fun discover(linkProperties: LinkProperties?): Boolean {
        val fromLink = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) linkProperties?.nat64Prefix else null
        when {
            fromLink != null -> { prefix = fromLink.toString(); source = 1 }
            Config.useDefaultNAT64Prefix -> { prefix = DEFAULT_PREFIX; source = 2 }
            else -> { prefix = ""; source = 0 }
        }
        return hasNat64Prefix()
    }

    fun prefixSource(): Int = source

    fun prefix(): String = prefix

    fun hasNat64Prefix(): Boolean = prefix.isNotEmpty()

    companion object {
        const val DEFAULT_PREFIX = "64:ff9b::/96"
    }
}
