package com.peltelin.driver.order_serving.modifydeparture.model

import com.didi.sdk.foundation.net.BaseNetResponse
import java.io.Serializable

/** The new departure of an order, as the driver API answers it. */
class ModifyDepartureResultModel : BaseNetResponse(), Serializable {
    var data: Data? = null

    class Data : Serializable {
        var orderId: String? = null
        var lat: Double? = null
        var lng: Double? = null
        var address: String? = null
        var poiId: String? = null
        var tts: String? = null
    }
}
