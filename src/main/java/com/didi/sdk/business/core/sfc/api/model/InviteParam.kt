package com.didi.sdk.business.core.sfc.api.model

/** What an order invite names: the driver's travel, the order and the recall ticket. */
class InviteParam(
    var travelId: String? = null,
    var oid: String? = null,
    var recallTicket: String? = null
)
