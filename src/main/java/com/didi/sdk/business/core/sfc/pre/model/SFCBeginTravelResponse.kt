package com.didi.sdk.business.core.sfc.pre.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** Answer of dBeginTravel: errno/errmsg only (nothing reads more of it). */
class SFCBeginTravelResponse : BaseNetResponse()
