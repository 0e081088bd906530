package com.didi.flp.v3

/**
 * VDR v3 传感器数据监听器
 */
abstract class VdrSensorListenerV3 : VdrSensorListener()
