package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse

class SFCTravelResponse : BaseNetResponse() {
    private var data: List<Map<String, Any?>>? = null

    fun data() = data
}
