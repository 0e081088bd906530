/*
 * Holds the IP-stack check switches and poll interval, which parseApollo fills from a named Apollo
 * config. enable reports whether any of the three ref flags is on; useDefaultNAT64Prefix does not
 * count toward it.
 */
package com.didiglobal.teemo.ipstack

import com.didichuxing.apollo.sdk.ApolloClient
import kotlin.math.max

object Config {
    var refLocalIps: Boolean = false
    var refDnsServers: Boolean = false
    var refNat64Prefix: Boolean = false
    var useDefaultNAT64Prefix: Boolean = false

    var pollIntervalMillis: Long = 0L

    fun enable(): Boolean = refLocalIps || refDnsServers || refNat64Prefix


    fun parseApollo(name: String) {
        ApolloClient.getConfig(name).apply {
            if (!isAvailable) return@apply
            params.apply {
                // A flag is on only when its value is exactly 1. A missing key gives 0, so the
                // flag is false.
                refLocalIps = get<Int?>("ref_local_ips", 0) == 1
                refDnsServers = get<Int?>("ref_dns_servers", 0) == 1
                refNat64Prefix = get<Int?>("ref_nat64_prefix", 0) == 1
                get("poll_interval_millis", 0L).run {
                    // Poll no more often than every 20 seconds
                    pollIntervalMillis = max(this, 20000L)
                }
                useDefaultNAT64Prefix = get<Int?>("use_default_prefix", 0) == 1
            }
        }
    }
}
