/*
 * Holds dGetTravelList's answer: the driver's travels, each with a travelId and a title, through
 * data().
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse

class SFCTravelResponse : BaseNetResponse() {
    private var data: List<Travel>? = null

    fun data() = data

    class Travel {
        var travelId: String? = null
        var title: String? = null
    }
}
