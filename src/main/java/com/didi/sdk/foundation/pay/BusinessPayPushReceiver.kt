/*
 * Handles pay push messages by skipping any that repeat the last recorded order id, passing the
 * rest to the pay API, and then telling registered pay listeners that the order is paid. The last
 * oid is held in companion state shared by every receiver instance, and it is recorded before the
 * push is handled.
 */
package com.didi.sdk.foundation.pay

import android.text.TextUtils
import com.didi.sdk.business.api.BusinessServices
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.push.didi.listener.PayDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.getStringRes
import com.squareup.wire.Wire
import payrouter.PayRouter
import spi.ServiceAlias

@ServiceAlias(DiPushListener::class)
class BusinessPayPushReceiver : PayDiPushListener() {
    companion object {
        /**
         * Oid of the last push that was let through; it is shared by all instances in the process.
         */
        private var sLastPushPayMsgOid: String = ""

        private fun isNewPayOid(oid: String?): Boolean {
            // Null, empty or repeated oids count as not new; if order A is known locally, pushes
            // A, A, B handle A once and then B.
            return !TextUtils.isEmpty(oid) && !TextUtils.equals(oid, sLastPushPayMsgOid)
        }

        // Only remembers the oid when the order is known locally
        private fun saveOid(oid: String) {
            val pOrder = PayRouter.getInstance().orderManager.getOrder(oid)
            pOrder?.let {
                sLastPushPayMsgOid = oid
            }
        }

        private fun notifyPayListeners(oid: String) {
            val msg = getStringRes(R.string.has_paied)
            PayServiceProviderImpl.listeners.forEach {
                it.onPayStatus(oid, true, msg)
            }
        }
    }

    override fun handlePayPush(wire: Wire, msg: DriverMsgPayReq) {
        // A missing oid defaults to the empty string, which isNewPayOid rejects, so such pushes
        // are ignored.
        val oid = Wire.get(msg.oid, "")
        if (!isNewPayOid(oid)) return
        saveOid(oid)
        BusinessServices.getPayApi().handlePayPush(msg)
        // Runs after the pay API call and reports each listener as paid with a localized message.
        notifyPayListeners(oid)
    }
}
