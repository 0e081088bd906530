package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** A page of SFC orders; the rows are kept as the server sends them. */
class SFCOrderResponse : BaseNetResponse() {
    var data: List<Map<String, Any?>>? = null
}
