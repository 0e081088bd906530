/*
 * Checks how DNS64Utils judges a network IPv6-only from LinkProperties, with Config flags choosing
 * whether local addresses or DNS servers are consulted. It also checks that DNS64NetworkMonitor
 * and the test stub write their outcome to ResultReporter.result.
 */
package com.didiglobal.teemo.ipstack

import android.net.LinkAddress
import android.net.LinkProperties
import com.didiglobal.teemo.util.TestUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class DNS64Test {
    private fun addr(ip: String, len: Int) = LinkAddress(InetAddress.getByName(ip), len)

    @Test
    fun ipv6OnlyFromAddressesOrDnsServers() {
        // Only local addresses count here: a single IPv6 address makes the network IPv6-only, and
        // adding an IPv4 address clears that.
        Config.refLocalIps = true; Config.refDnsServers = false; Config.refNat64Prefix = false
        val lp = LinkProperties().apply { addLinkAddress(addr("2001:db8::1", 64)) }
        DNS64Utils.update(lp)
        assertTrue(ResultReporter.result.isIPv6Only)
        lp.addLinkAddress(addr("10.0.0.2", 24))
        DNS64Utils.update(lp)
        assertFalse(ResultReporter.result.isIPv6Only)
        Config.refLocalIps = false; Config.refDnsServers = true
        // When only DNS servers are consulted, one IPv6 server marks the network IPv6-only even
        // alongside an IPv4 server.
        DNS64Utils.update(LinkProperties().apply { setDnsServers(listOf(InetAddress.getByName("8.8.8.8"), InetAddress.getByName("2001:db8::53"))) })
        assertTrue(ResultReporter.result.isIPv6Only)
    }

    @Test
    fun zeroIntervalIsReportedAsError() {
        // A zero interval does not throw out of start; the error is recorded as the result's
        // message instead.
        Config.pollIntervalMillis = 0
        DNS64NetworkMonitor.start(RuntimeEnvironment.getApplication())
        assertEquals("Non-positive period.", ResultReporter.result.errorMsg)
    }

    @Test
    fun testStubPublishesAFakeResult() {
        TestUtil.testDNS64()
        assertEquals("1,1,1,1,1,1,1,64:99fb::,1", ResultReporter.result.trackMsg)
    }
}
