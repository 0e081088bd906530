package com.didi.sdk.business.core.broadorder.api

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI

/** A filter of broadcast orders, with the business status its matches are reported under. */
interface FilterListener {
    fun matches(order: FilterOrderI?): Boolean

    fun getBizStatus(): BizStatus

    fun getReportModel(): FilterReportModelI?

    interface BizStatus {
        fun getValue(): Int
    }
}
