package com.didi.sdk.business.broadorder

object BroadOrderConstants {
    /** Broadcast when the driver's orders changed. */
    const val ACTION_ORDER_CHANGED = "com.didi.sdk.business.broadorder.ACTION_ORDER_CHANGED"
}
