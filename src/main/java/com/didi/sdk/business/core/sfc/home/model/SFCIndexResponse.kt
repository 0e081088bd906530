package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** The SFC home index, kept as the server sends it. */
class SFCIndexResponse : BaseNetResponse() {
    private var data: Map<String, Any?>? = null

    fun data() = data
}
