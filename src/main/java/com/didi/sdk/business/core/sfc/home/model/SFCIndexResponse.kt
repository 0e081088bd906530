package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.business.core.home.api.model.HomeSfcModel
import com.didi.sdk.business.core.home.api.model.SFCInfo
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.foundation.net.BaseNetResponse

/** The SFC home index: the driver's carpool status, the agreement, the unavailable detail and the trip choices. */
class SFCIndexResponse : BaseNetResponse() {
    private var data: Data? = null

    fun data() = data

    class Data {
        /** STATUS_UNSIGNED or STATUS_UNAVAILABLE; anything else opens the carpool page itself. */
        var status: Int? = null
        var sfcInfo: SFCInfo? = null
        var sfcModel: HomeSfcModel? = null
        var confirmInfo: ConfirmInfo? = null
    }

    companion object {
        const val STATUS_UNSIGNED = 1
        const val STATUS_UNAVAILABLE = 2
    }
}
