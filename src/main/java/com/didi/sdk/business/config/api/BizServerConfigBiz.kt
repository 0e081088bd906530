/*
 * Builds configuration requests and hands them to the shared NetExecutor inside a TaskExecutor
 * task, so each method returns at once and any result arrives only through the optional callback.
 * doGetConfig fills in a fixed parameter set itself: the config version, the Android app type, the
 * OS type, and the user's phone and city id. Those requests ask for callbacks on a worker thread.
 * doCallbackToApi forwards a NetParam the caller has already built.
 */
package com.didi.sdk.business.config.api

import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TaskExecutor
import com.didichuxing.foundation.rpc.annotation.ThreadType

class BizServerConfigBiz {
    companion object {
        private val CALLBACK_THREAD_TYPE: ThreadType = ThreadType.WORKER

        private const val DEFAULT_CONFIG_VERSION = "0.1"

        private const val APP_TYPE_IOS = 1
        private const val APP_TYPE_ANDROID = 2


        fun doCallbackToApi(param: NetParam, callback: NetRequestCallback<String>? = null) {
            TaskExecutor.execute { NetExecutor.getInstance().execute(param, callback) }
        }

        @JvmOverloads
        fun doGetConfig(baseUrl: String, apiName: String, callback: NetRequestCallback<String>? = null) {
            // Phone and city id are read inside the task, so they reflect the user and location
            // state when the task runs, not when the method was called.
            TaskExecutor.execute {
                NetExecutor.getInstance().execute(
                        NetParam.Builder()
                                .baseUrl(baseUrl)
                                .apiName(apiName)
                                .setParams(hashMapOf<String, Any>(
                                        "version" to DEFAULT_CONFIG_VERSION,
                                        "apptype" to APP_TYPE_ANDROID,
                                        "ostype" to APP_TYPE_ANDROID,
                                        "phone" to UserInfo.getInstance().getPhone(),
                                        "city_id" to LocationInfo.getInstance().getCityId()))
                                .threadType(CALLBACK_THREAD_TYPE).build()
                        , callback)
            }
        }
    }
}
