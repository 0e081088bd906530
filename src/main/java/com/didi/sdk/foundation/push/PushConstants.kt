/*
 * Holds string constants for the push SDK: config toggle keys inside ApolloToggles and the online
 * and offline link-state action strings, all compile-time constants in companion objects.
 */
package com.didi.sdk.foundation.push

/**
 * PushSDK需要用到的各类常量
 *
 */
class PushConstants {
    /**
     * Only key names live here; their values come from wherever these keys are looked up.
     */
    class ApolloToggles {
        companion object {
            // 长连接超时设置
            const val KFDRIVER_PUSH_CONN_TIMEOUT = "kfdriver_sdk_push_conn_timeout"

            // 司机侧长连接监控
            const val DRIVER_DIPUSH_CONNECT_MONITOR = "kfdriver_dipush_connect_monitor"
        }
    }

    companion object {
        const val ACTION_PUSH_CONNECTED: String = "action_link_state_online"
        const val ACTION_LINK_STATE_OFFLINE: String = "action_link_state_offline"
    }
}
