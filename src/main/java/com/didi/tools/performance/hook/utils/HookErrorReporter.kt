/*
 * Sends hook-related failure and message events to the OmegaSDK tracker, each with an SDK version
 * string and the device model from DeviceInfo. The hook-error and init-error reports are sent
 * once: each reads its own flag in HookPrefs, returns early if it is set, and sets it after
 * tracking. The thread-suspend and TI message reports have no flag and send an event on every
 * call. The @JvmStatic companion members can be called from Java as static methods.
 */
package com.didi.tools.performance.hook.utils

import com.didichuxing.omega.sdk.init.OmegaSDK
import com.didichuxing.security.safecollector.DeviceInfo

class HookErrorReporter {

    companion object {
        /**
         * hook异常事件编号
         */
        const val TYPE_CODE_ZERO = "0"
        const val TYPE_CODE_ZERO_ALT = "0"
        const val TYPE_CODE_ONE = "1"
        const val TYPE_CODE_ONE_ALT = "1"
        const val TYPE_CODE_TWO = "2"
        const val TYPE_CODE_TWO_ALT = "2"
        const val TYPE_CODE_THREE = "3"
        const val TYPE_CODE_FOUR = "4"

        /**
         * 虚拟机线程挂起后退出事件名称
         */
        private const val EVENT_THREAD_SUSPEND_ABORT_HOOK = "tech_thread_suspend_abort_hook"
        /**
         * TI hook消息事件名称
         */
        private const val HOOK_IO_THREAD_MSG_EVENT = "tech_hook_io_thread_msg"
        private const val HOOK_IO_THREAD_ERROR_EVENT = "tech_hook_io_thread_error"
        private const val HOOK_IO_THREAD_INIT_ERROR_EVENT = "tech_hook_io_thread_init_error"

        @JvmStatic
        fun reportHookError(allow: Boolean) {
            // The flag is written only after trackEvent returns, so if tracking throws, the flag
            // stays false and the next call tries again.
            if (HookPrefs.getInstance().getBoolean("is_reported", false)) {
                return
            }

            val params: MutableMap<String, Any> = java.util.HashMap()
            // The caller's allow value is stored as a Boolean, so the event carries a boolean
            // rather than a string.
            params["allow"] = allow
            params["sdk_ver"] = "0.1.9"
            params["model"] = DeviceInfo.getModel().toString()
            OmegaSDK.trackEvent(HOOK_IO_THREAD_ERROR_EVENT, params)
            HookPrefs.getInstance().putBoolean("is_reported", true)
        }

        /**
         * init error report
         */
        @JvmStatic
        fun reportInitError() {
            // This key is separate from "is_reported", so an init error is still reported once
            // even after a hook error was already sent, and the other way round.
            if (HookPrefs.getInstance().getBoolean("is_init_reported", false)) {
                return
            }

            val params: MutableMap<String, Any> = java.util.HashMap()
            params["sdk_ver"] = "0.1.9"
            params["model"] = DeviceInfo.getModel().toString()
            OmegaSDK.trackEvent(HOOK_IO_THREAD_INIT_ERROR_EVENT, params)
            HookPrefs.getInstance().putBoolean("is_init_reported", true)
        }

        /**
         * vm suspend abort
         */
        @JvmStatic
        fun reportThreadSuspendAbortHook(type: String, msg: String) {
            // There is no HookPrefs check here, so repeated suspend aborts each produce an event
            // with the caller's type and msg.
            val params: MutableMap<String, Any> = java.util.HashMap()
            params["type"] = type
            params["msg"] = msg
            params["sdk_ver"] = "0.1.9"
            params["model"] = DeviceInfo.getModel().toString()
            OmegaSDK.trackEvent(EVENT_THREAD_SUSPEND_ABORT_HOOK, params)
        }

        @JvmStatic
        fun reportTIHookMsg(type: String, msg: String) {
            val params: MutableMap<String, Any> = java.util.HashMap()
            params["type"] = type
            params["msg"] = msg
            params["sdk_ver"] = "0.1.9"
            params["model"] = DeviceInfo.getModel().toString()
            OmegaSDK.trackEvent(HOOK_IO_THREAD_MSG_EVENT, params)
        }


    }
}
