package com.draberio.bundle.manager

/**
 * Common params the host hands to DRNBundleManager.init; every bundle request carries them.
 */
interface IBundleSDKParams {
    val apId: String
    val apVersion: String
    val deviceId: String
    val drnVersion: String
    val uId: String
    val channel: String
}
