package com.kf.universal.base.tracking

import com.kf.universal.open.param.UniversalPayParams

/** The pay params of the payment in progress, which tracked events carry. */
object PayParamsHolder {
    var payParams: UniversalPayParams? = null
}
