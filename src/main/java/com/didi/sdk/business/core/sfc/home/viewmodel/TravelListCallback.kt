/*
 * Stores the travel list on the view model state, or null on error, then recomputes the loading
 * state. A null response on the success path also stores null.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class TravelListCallback(
    private val model: SFCHomeViewModel
) : NetRequestCallback<SFCTravelResponse> {
    override fun onReceiveResponse(id: String?, response: SFCTravelResponse?) {
        model.state.setTravels(response?.data())
        model.updateLoadingState()
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        model.state.setTravels(null)
        model.updateLoadingState()
    }
}
