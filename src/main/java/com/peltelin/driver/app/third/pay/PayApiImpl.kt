package com.peltelin.driver.app.third.pay

import com.didi.sdk.business.api.BusinessServices
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.foundation.pay.PayServiceProviderImpl
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import payrouter.PayRouter

/**
 * The app's pay API (registered in META-INF/services): a pay push goes on to the pay SDK, and the
 * paid status that follows is shown to the driver (PayInitHelper adds it as a pay status listener).
 */
object PayApiImpl : BusinessServices.PayApi, PayServiceProviderImpl.PayStatusListener {

    override fun handlePayPush(msg: DriverMsgPayReq) {
        PayRouter.getInstance().handlePayPush(msg.oid)
    }

    override fun onPayStatus(oid: String, isPaid: Boolean, msg: String) {
        ToastManager.getInstance().showToast(msg)
    }
}
