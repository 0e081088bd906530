package com.didi.sdk.business.core.modesettings.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An on/off setting item as the server sends it: 1 is open. */
open class Switch : Serializable {

    @SerializedName("is_open")
    var isOpen: Int = 0

    fun isOpen(): Boolean = isOpen == 1
}
