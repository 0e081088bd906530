package com.didi.sdk.business.core.sfc.selectcity.model

import com.didi.sdk.business.core.sfc.selectcity.model.item.CityItem
import com.didi.sdk.foundation.net.BaseNetResponse

/** Answer of dGetDestCity: the destination cities, each with its address. */
class SFCDestCityResponse : BaseNetResponse() {
    var data: List<CityItem.Address>? = null
}
