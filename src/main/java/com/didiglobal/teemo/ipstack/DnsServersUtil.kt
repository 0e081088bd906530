/*
 * Decides that a network is IPv6-only when at least one of its DNS servers is IPv6 and none is
 * non-IPv6. Servers with no usable host address and well-known public servers are skipped first.
 */
package com.didiglobal.teemo.ipstack

import android.net.LinkProperties
import com.peltelin.driver.util.NetworkUtil
import java.net.Inet6Address

object DnsServersUtil : IPv6OnlyWorker {
    override fun isIPv6Only(linkProperties: LinkProperties?): Boolean =
        linkProperties?.run {
            dnsServers.run {
                var onlyIPv6 = false
                for (dnsServer in this) {
                    val ip = NetworkUtil.getHostAddress(dnsServer)
                    if (ip.isNullOrEmpty() || ip in WELL_KNOWN_DNS_SERVER) {
                        continue
                    }
                    if (dnsServer is Inet6Address) {
                        onlyIPv6 = true
                    } else {
                        return false
                    }
                }
                onlyIPv6
            }
        } ?: false

    /**
     * Public DNS servers that are ignored by the check
     */
    private val WELL_KNOWN_DNS_SERVER = listOf(
        "114.114.114.114",
        "114.114.115.115",
        "8.8.8.8",
        "8.8.4.4", //Google
        "119.29.29.29" //DNSPod
    )
}
