/*
 * Reads Apollo toggles. One toggle gates bundle manager init. Another carries experiment
 * parameters for two update intervals, which are set in seconds and returned in milliseconds.
 */
package com.draberio.bundle.manager.init

import com.didichuxing.apollo.sdk.Apollo

/**
 * @apollo配置项 开关
 */
internal const val APOLLO_DRN_MANAGER_INIT = "drn_bundle_manager_init"

/**
 * @apollo配置项 配置信息
 */
internal const val APOLLO_DRN_INIT = "switch_drn_init"

// 获取是否允许初始化 bundle manager，默认允许
internal fun isAllowBundleManagerInit(): Boolean {
    // If the toggle is absent, the true default allows init.
    val toggle =
        Apollo.getToggle(APOLLO_DRN_MANAGER_INIT, true)
    return toggle.allow()
}

// 获取更新的最小间隔（毫秒），默认 60 秒
internal fun getForeBackInterval(): Long {
    // The toggle is fetched on every call, so a changed setting applies the next time this is
    // read.
    val toggle = Apollo.getToggle(APOLLO_DRN_INIT)
    // A configured 30 becomes 30 * 1000 = 30000 ms.
    return (toggle.experiment.getParam("update_polling_min_interval", 60) * 1000).toLong()
}

// 获取轮询更新的间隔（毫秒），默认 120 秒
internal fun getPollingInterval(): Long {
    val toggle = Apollo.getToggle(APOLLO_DRN_INIT)
    return (toggle.experiment.getParam("update_polling_interval", 120) * 1000).toLong()
}
