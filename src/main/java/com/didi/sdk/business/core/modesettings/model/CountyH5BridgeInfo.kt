/*
 * Holds one nullable chosen-county value that Gson fills from the JSON key county_order_info.
 */
package com.didi.sdk.business.core.modesettings.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CountyH5BridgeInfo(
        @SerializedName("county_order_info")
        val chooseCountyInfo: CountyOrder.ChooseCountyInfo?
) : Serializable {
}
