/*
 * Builds a POST request to the dDrunkReminder API carrying one order id and sends it inside a
 * TaskExecutor task; the response or failure reaches the caller only through the given callback,
 * since the method itself returns nothing.
 */
package com.peltelin.driver.order_serving.serving.component.drunkwake.model

import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.TaskExecutor

class DrunkWakeBiz {
    companion object {
        fun requestDrunkWakeInfo(orderId: String, callback: NetRequestCallback<DrunkWakeInfo>) {
            TaskExecutor.execute {
                // The base URL is read from UserInfo when the task runs, not when
                // requestDrunkWakeInfo is called, and orderId goes out as order_id without any
                // check.
                NetExecutor.getInstance().send(NetRequest.Builder()
                        .setBaseUrl(UserInfo.getInstance().baseUrl())
                        .setApi("dDrunkReminder")
                        .setRequestType(NetRequestType.POST)
                        .addParam("order_id", orderId)
                        .build(), callback)
            }
        }
    }
}
