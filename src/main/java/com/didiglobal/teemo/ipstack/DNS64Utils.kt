/*
 * Runs the enabled IPv6-only checks on the given link properties in order and stores a finished
 * Result in ResultReporter.result, with any thrown error's message appended to it.
 */
package com.didiglobal.teemo.ipstack

import android.net.LinkProperties

internal object DNS64Utils {
    fun update(linkProperties: LinkProperties?){
        val result = Result()
        try {

            if (Config.refLocalIps) {
                result.localIpsResult = LocalIpsUtil.isIPv6Only(linkProperties)
                // Returning still runs the finally block, so a failed check is published with the
                // later checks left false.
                if (!result.localIpsResult) {
                    return
                }
            }

            if (Config.refDnsServers) {
                result.dnsServersResult = (DnsServersUtil.isIPv6Only(linkProperties))
                if (!result.dnsServersResult) {
                    return
                }
            }

            val prefixUtil = Nat64PrefixUtil()

            // Discovery runs even when the prefix check is off, so its source is still reported;
            // the flag only decides whether the outcome is kept.
            result.nat64PrefixResult = prefixUtil.discover(linkProperties)
            if (!Config.refNat64Prefix) {
                result.nat64PrefixResult = false
            }

            result.nat64PrefixSource = prefixUtil.prefixSource()
            if (Config.refNat64Prefix) {
                result.nat64PrefixResult = prefixUtil.hasNat64Prefix()
            }
        } catch (t: Throwable) {
            result.appendErrorMsg(t.message ?: "")
        } finally {
            ResultReporter.result = result.finish()
        }
    }
}
