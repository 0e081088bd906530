/*
 * Fills ResultReporter.result with a fixed all-passing result, enabling every check and setting a
 * 10-second poll interval.
 */
package com.didiglobal.teemo.util

import com.didiglobal.teemo.ipstack.Config
import com.didiglobal.teemo.ipstack.Result
import com.didiglobal.teemo.ipstack.ResultReporter

object TestUtil {
  fun testDNS64() {
    Config.refLocalIps = true
    Config.refDnsServers = true
    Config.refNat64Prefix = true
    Config.pollIntervalMillis = 10 * 1000L
    ResultReporter.result = Result()
    ResultReporter.result.isIPv6Only = true
    ResultReporter.result.localIpsResult = true
    ResultReporter.result.dnsServersResult = true
    ResultReporter.result.nat64PrefixResult = true
    ResultReporter.result.nat64Prefix = "64:99fb::"
    ResultReporter.result.nat64PrefixSource = 1
    ResultReporter.result.finish()
  }
}
