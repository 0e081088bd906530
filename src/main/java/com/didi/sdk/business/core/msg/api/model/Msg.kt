package com.didi.sdk.business.core.msg.api.model

import com.didi.sdk.business.core.msg.api.settings.CardViewType
import com.google.gson.annotations.SerializedName

/** A message of the driver's message center; its type is the CardViewType of its card. */
class Msg {
    @SerializedName("msg_id")
    var id: String? = null

    @CardViewType
    var type: Int = CardViewType.HOLDER_TYPE_TEXT
    var title: String? = null
    var content: String? = null

    @SerializedName("is_emergency")
    var isEmergency: Boolean = false
}
