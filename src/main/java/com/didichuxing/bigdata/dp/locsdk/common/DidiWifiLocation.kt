package com.didichuxing.bigdata.dp.locsdk.common

/**
 * Wi-Fi 定位结果
 */
class DidiWifiLocation(
    val longitude: Double,
    val latitude: Double,
    val accuracy: Float,
    val time: Long
)
