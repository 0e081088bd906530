package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcIndexActsCallback(
    private val model: SFCHomeViewModel
) : NetRequestCallback<SFCActResponse> {
    override fun onReceiveResponse(id: String?, response: SFCActResponse?) {
        // Stores the activity data from the reply on the view model state, or null when the
        // response or its data is absent. The combined loading state is then recomputed.
        model.state.setActs(response?.data())
        model.updateLoadingState()
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        // Clears the activities so the loading-state update sees no stale data.
        model.state.setActs(null)
        model.updateLoadingState()
    }
}
