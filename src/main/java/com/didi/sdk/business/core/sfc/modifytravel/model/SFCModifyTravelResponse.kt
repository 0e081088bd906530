package com.didi.sdk.business.core.sfc.modifytravel.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** Answer of dUpdateTravel: errno/errmsg only. */
class SFCModifyTravelResponse : BaseNetResponse()
