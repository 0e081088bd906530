// Stand-in for Teemo's JNI library: the IP stack is read from the JVM's network interfaces.
package com.didiglobal.teemo

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface

class TeemoJni {
    fun init(config: Any?) {}

    /** 1 = IPv4, 2 = IPv6, 3 = both, 0 = none (global addresses of interfaces that are up). */
    fun ipStack(): Int {
        val addresses = try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .filter { !it.isLinkLocalAddress && !it.isLoopbackAddress }
        } catch (e: Exception) {
            emptyList()
        }
        val v4 = addresses.any { it is Inet4Address }
        val v6 = addresses.any { it is Inet6Address }
        return (if (v4) 1 else 0) + (if (v6) 2 else 0)
    }
}
