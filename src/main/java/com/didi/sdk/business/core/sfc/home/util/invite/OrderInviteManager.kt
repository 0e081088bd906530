/*
 * Sends an invite for one order into one travel and reports the outcome: the travel id, order id
 * and recall ticket go to TravelBeforeDetailBiz, a successful answer opens
 * SFCTravelBeforeDetailActivity, and then notify() informs listeners. A null param, a failed or
 * null answer, or a network error all end in onInviteError, the caller's listener first, then each
 * registered one.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.core.sfc.api.fortyfiveuvwku.IOnInviteResultListener
import com.didi.sdk.business.core.sfc.api.fortyfiveuvwku.IOrderInviteManager
import com.didi.sdk.business.core.sfc.api.model.InviteParam
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelDetailResponse
import com.didi.sdk.business.core.sfc.pre.travelbefore.TravelBeforeDetailBiz
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 订单邀请管理: invites an order into a travel (dInviteDetail), then opens the travel's detail page.
 * The caller's listener and every registered one hear the result.
 */
object OrderInviteManager : IOrderInviteManager {

    /**
     * Copy-on-write, so register and unregister can run while notify() walks the list without
     * disturbing it.
     */
    private val listeners = CopyOnWriteArrayList<IOnInviteResultListener>()

    override fun registerInviteResultListener(listener: IOnInviteResultListener) {
        // addIfAbsent keeps duplicates out, but a listener that is both registered and passed to
        // the call still hears a result twice.
        listeners.addIfAbsent(listener)
    }

    override fun unregisterInviteResultListener(listener: IOnInviteResultListener) {
        listeners.remove(listener)
    }

    override fun inviteAndJumpTravelDetail(param: InviteParam?, listener: IOnInviteResultListener?) {
        if (param == null) {
            notify(listener, false)
            return
        }
        TravelBeforeDetailBiz().getInviteDetail(param.travelId, param.oid, param.recallTicket,
            object : NetRequestCallback<SFCTravelDetailResponse> {
                override fun onReceiveResponse(callbackId: String?, response: SFCTravelDetailResponse?) {
                    val ok = response?.isSuccess == true
                    // With a null context start() falls back to appContext(); the page opens
                    // before any listener hears the result.
                    if (ok) SFCTravelBeforeDetailActivity.start(null, param.travelId, param.oid)
                    notify(listener, ok)
                }

                override fun onReceiveError(callbackId: String?, response: BaseNetResponse?) {
                    notify(listener, false)
                }
            })
    }

    private fun notify(listener: IOnInviteResultListener?, ok: Boolean) {
        (listOfNotNull(listener) + listeners).forEach { if (ok) it.onInviteFinish() else it.onInviteError() }
    }
}
