/*
 * Holds compile-time constants: three GPS source codes, the log tag string, and three boolean
 * switches, all false.
 */
package com.didichuxing.bigdata.dp.locsdk.common

object Const {
    const val GPS_SOURCE_BLUETOOTH_ABSOLUTE = 0x00
    const val GPS_SOURCE_BLUETOOTH_RELATIVE = 0x0b
    const val GPS_SOURCE_SYSTEM = 0x0c
    const val SDK_TAG = "DLS"
    const val IS_DEBUG = false
    const val IS_HOOK_APOLLO = false
    const val IS_OPEN_CHECK = false
}
