package com.didi.sdk.business.core.sfc.pre.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** Answer of dQueryRoute: errno/errmsg only (nothing reads more of it). */
class SFCQueryRouteResponse : BaseNetResponse()
