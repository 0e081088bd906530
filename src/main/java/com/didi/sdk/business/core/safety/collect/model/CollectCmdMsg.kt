package com.didi.sdk.business.core.safety.collect.model

import com.google.gson.annotations.SerializedName

/** The command-center message that asks for a safety collect. */
class CollectCmdMsg {
    @SerializedName("back_params")
    var backParams: String? = null
}
