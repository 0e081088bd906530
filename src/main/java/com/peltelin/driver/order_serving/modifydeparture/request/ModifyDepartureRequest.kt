/*
 * Posts the dGetModifyDeparture call to the driver base URL with the order id and modify id, and
 * delivers the parsed ModifyDepartureResultModel to the listener.
 */
package com.peltelin.driver.order_serving.modifydeparture.request

import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.ResponseListener
import com.didi.sdk.foundation.net.core.NetRequestType
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel

/** Asks the driver API for the departure the passenger set. */
class ModifyDepartureRequest {
    fun send(orderId: String?, modifyId: String?, listener: ResponseListener<ModifyDepartureResultModel>) {
        // A null order id or modify id is still sent, as an empty string, rather than leaving the
        // parameter out.
        NetExecutor.getInstance().send(NetRequest.Builder()
                .setBaseUrl(UserInfo.getInstance().baseUrl())
                .setApi("dGetModifyDeparture")
                .setRequestType(NetRequestType.POST)
                .addParam("order_id", orderId ?: "")
                .addParam("modify_id", modifyId ?: "")
                .build(), listener)
    }
}
