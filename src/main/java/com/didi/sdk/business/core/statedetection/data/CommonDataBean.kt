package com.didi.sdk.business.core.statedetection.data

import com.google.gson.JsonObject

/** What the detection screen shows beside the push result: the order list and the heat-map advice (null when its request failed). */
class CommonDataBean {
    var cyborgOrderInfo: JsonObject? = null
    var hotMapRecommendInfo: JsonObject? = null

    fun update(cyborgOrderInfo: JsonObject?, hotMapRecommendInfo: JsonObject?): CommonDataBean {
        this.cyborgOrderInfo = cyborgOrderInfo
        this.hotMapRecommendInfo = hotMapRecommendInfo
        return this
    }
}
