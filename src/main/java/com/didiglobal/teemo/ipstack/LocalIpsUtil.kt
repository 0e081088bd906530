/*
 * Decides from a network's own link addresses that it is IPv6-only when at least one usable
 * address is IPv6 and none is non-IPv6. Null properties or no addresses give false.
 */
package com.didiglobal.teemo.ipstack

import android.net.LinkProperties
import com.peltelin.driver.util.NetworkUtil
import java.net.Inet6Address

object LocalIpsUtil : IPv6OnlyWorker {
    override fun isIPv6Only(linkProperties: LinkProperties?): Boolean =
        linkProperties?.linkAddresses?.map {
            it.address
        }?.run {
            if (isNullOrEmpty()) {
                false
            } else {
                var onlyIPv6 = false
                for (ip in this) {
                    // Addresses with no host address string are skipped; if all are skipped, the
                    // result stays false.
                    if (NetworkUtil.getHostAddress(ip).isNullOrEmpty()) {
                        continue
                    } else if (ip is Inet6Address) {
                        onlyIPv6 = true
                    } else {
                        return false
                    }
                }
                onlyIPv6
            }
        } ?: false
}
