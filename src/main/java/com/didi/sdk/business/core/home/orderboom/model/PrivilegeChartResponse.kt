package com.didi.sdk.business.core.home.orderboom.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** The answer of dOrderBoom: the privilege chart. */
class PrivilegeChartResponse : BaseNetResponse() {
    var data: PrivilegeChartData? = null

    class PrivilegeChartData
}
