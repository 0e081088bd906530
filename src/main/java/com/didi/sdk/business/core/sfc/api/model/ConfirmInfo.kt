package com.didi.sdk.business.core.sfc.api.model

/** What the travel-confirm dialog offers: the cars and the seat limit. */
class ConfirmInfo(
    var title: String? = null,
    var seatInfo: SeatInfo? = null,
    var carItems: List<CarItem>? = null
) {
    class SeatInfo(var count: Int? = null, var title: String? = null)

    class CarItem(var id: String? = null, var title: String? = null)
}
