package com.didi.sdk.business.core.statedetection.data

import com.google.gson.annotations.SerializedName

/** The detection result pushed after dCheckDriverStatus; the two info lists come as JSON text. */
class PushMessage {
    @SerializedName("status")
    var status: Int = 0

    @SerializedName("order_id")
    var orderId: String? = null

    @SerializedName("driver_status")
    var driverStatus: Int = 0

    @SerializedName("strong_info")
    var strongInfoJson: String? = null

    @SerializedName("city_id")
    var cityId: Int = 0

    @SerializedName("push_time")
    var pushTime: Long = 0

    @SerializedName("weak_info")
    var weakInfoJson: String? = null

    @SerializedName("extra")
    var extra: String? = null
}
