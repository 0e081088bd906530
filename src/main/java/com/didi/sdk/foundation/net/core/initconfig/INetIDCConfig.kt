/*
 * Reports the acceleration host, whether acceleration is enabled, and an IDC name.
 */
package com.didi.sdk.foundation.net.core.initconfig

interface INetIDCConfig {
    /**
     * 获取加速域名
     */
    fun getIdcHost(): String?

    /**
     * 是否开启加速
     */
    fun isIdcEnabled(): Boolean

    fun getIdcName(): String?
}
