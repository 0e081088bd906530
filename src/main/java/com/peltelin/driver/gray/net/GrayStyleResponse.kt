package com.peltelin.driver.gray.net

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** Answer of getIndexGrayStyle: whether the home page is shown in grey. */
class GrayStyleResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        @SerializedName("is_gray_style")
        var grayStyle: Boolean = false

        fun isGrayStyle(): Boolean = grayStyle
    }
}
