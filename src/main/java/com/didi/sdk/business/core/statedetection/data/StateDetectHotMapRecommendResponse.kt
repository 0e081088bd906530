package com.didi.sdk.business.core.statedetection.data

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.JsonObject

/** The answer of dHeatMapRecommend: the places with demand near the driver, as the server sends them. */
class StateDetectHotMapRecommendResponse : BaseNetResponse() {
    var info: JsonObject? = null
}
