/*
 * Upper limits of 20 on Bluetooth and Wi-Fi collection counts.
 */
package com.didi.sdk.business.core.safety.collect.util

object SafetyConstants {
    const val BT_COLLECT_MAX_COUNT=20
    const val WIFI_COLLECT_MAX_COUNT=20
}
