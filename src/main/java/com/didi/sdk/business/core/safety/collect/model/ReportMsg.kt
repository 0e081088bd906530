package com.didi.sdk.business.core.safety.collect.model

import com.google.gson.annotations.SerializedName

/** The device status reported for one safety-collect command. */
class ReportMsg(
    @SerializedName("back_params") val backParams: String,
    @SerializedName("wifi_toggle") val wifiToggle: Int,
    @SerializedName("bt_toggle") val btToggle: Int,
    @SerializedName("locate_toggle") val locateToggle: Int,
    @SerializedName("locate_perms_grant") val locatePermsGrant: Int
)
