/*
 * Collects the outcome of each IPv6-only check; finish() derives the overall verdict and builds
 * the comma-separated report line, so it should run after every field is set.
 */
package com.didiglobal.teemo.ipstack

internal class Result {
    /**
     *  NAT64前缀探测结果: false/true -> 0/1
     */
    var nat64PrefixResult: Boolean = false

    /**
     *  是否获取本地ipv6-only: false/true -> 0/1
     */
    var localIpsResult: Boolean = false
    /**
     * v6 Only: false/true -> 0/1
     */
    var isIPv6Only: Boolean = false

    /**
     *  是否获取DNS服务器ipv6-only: false/true -> 0/1
     */
    var dnsServersResult: Boolean = false

    /**
     *  获取nat64Prefix的方法
     */
    var nat64PrefixSource: Int = 0

    /**
     *  nat64Prefix，为空时上报为no
     */
    var nat64Prefix: String = ""

    /**
     *  探测异常时填充的异常信息，读取时最多取前60个字符
     */
    var errorMsg: String = ""
        get() {
            if (field.length >= 60) {
                return field.substring(0, 60)
            }
            return field
        }

    /**
     *  finish()生成的上报串
     */
    var trackMsg: String = ""

    fun appendErrorMsg(msg: String){
        // Each message gets a leading space, so even an empty message adds one character.
        errorMsg += " $msg"
    }

    fun finish(): Result {
        // True only when each check's result equals its enabled flag and at least one check
        // passed; with all checks off and all results false the verdict is false.
        isIPv6Only =
                (Config.refLocalIps == localIpsResult
                        && Config.refDnsServers == dnsServersResult
                        && Config.refNat64Prefix == nat64PrefixResult
                        && (localIpsResult || dnsServersResult || nat64PrefixResult))
        // Nine fields: verdict, each check's flag and result, the prefix or "no", then its source,
        // e.g. 1,1,1,1,1,1,1,no,2.
        trackMsg = StringBuffer().also {
            it.append(isIPv6Only.toInt()).append(",")
            it.append(Config.refLocalIps.toInt()).append(",")
            it.append(localIpsResult.toInt()).append(",")
            it.append(Config.refDnsServers.toInt()).append(",")
            it.append(dnsServersResult.toInt()).append(",")
            it.append(Config.refNat64Prefix.toInt()).append(",")
            it.append(nat64PrefixResult.toInt()).append(",")
            it.append(if (nat64Prefix.isEmpty()) "no" else nat64Prefix).append(",")
            it.append(nat64PrefixSource)
        }.toString()
        return this
    }

    private fun Boolean.toInt(): Int {
        return compareTo(false)
    }

    companion object {
        /**
         * Built when the companion is first used, so its report line reflects Config as it stood
         * then.
         */
        val EMPTY: Result = Result().finish()
    }
}
