package com.didichuxing.bigdata.dp.locsdk.common

/**
 * GNSS 标校结果
 */
class DLocationExtraGNSSCalInfo(val calStatus: Int, val calTimeMs: Long) : DLocationExtra
