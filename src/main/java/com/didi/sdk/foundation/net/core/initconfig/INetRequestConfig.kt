package com.didi.sdk.foundation.net.core.initconfig

/**
 * Headers and parameters sent with every request of NetRequestManager.
 */
interface INetRequestConfig {
    fun getCommonHeaders(): Map<String, String>?

    fun getCommonParams(): Map<String, Any?>?
}
