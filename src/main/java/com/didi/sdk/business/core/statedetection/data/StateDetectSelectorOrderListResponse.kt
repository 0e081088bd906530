package com.didi.sdk.business.core.statedetection.data

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.JsonObject

/** The answer of dGetCyborgOrderList/index: the orders the driver could take now, as the server sends them. */
class StateDetectSelectorOrderListResponse : BaseNetResponse() {
    var info: JsonObject? = null
}
