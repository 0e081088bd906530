package com.didi.sdk.foundation.net.core.initconfig

/**
 * Settings of the new request client: the hosts matching urls go to, and the id sent with them.
 */
interface INetNewRequestConfig {
    fun getHosts(): List<String>?

    fun getBackupHosts(): List<String>?

    fun isEnabled(): Boolean

    fun getUrl(): String

    fun getUid(): String

    /** True for urls the new request client sends to getHosts(). */
    fun matchesUrl(url: String): Boolean

    fun getCityId(): Int
}
