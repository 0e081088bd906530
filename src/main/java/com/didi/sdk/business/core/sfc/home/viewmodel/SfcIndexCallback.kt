/*
 * Receives the index reply and passes it to the view model only when its content differs from what
 * the state already holds. An absent or failed reply goes through the error path, which marks
 * loading, clears the index and posts null to its LiveData.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson

class SfcIndexCallback(
    private val model: SFCHomeViewModel
) : NetRequestCallback<SFCIndexResponse> {
    override fun onReceiveResponse(id: String?, response: SFCIndexResponse?) {
        if (response != null && response.errno == 0 && response.data() != null) {
            // Compares the JSON serialized forms, so an index equal in content skips
            // handleSfcIndex and triggers no update.
            if (Gson().toJson(model.state.sfcIndex()) != Gson().toJson(response.data())) {
                model.handleSfcIndex(response)
            }
        } else {
            onReceiveError(id, response)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        model.loading.postValue(true)
        model.state.setSfcIndex(null)
        model.sfcIndexLiveData.postValue(null)
        model.updateLoadingState()
    }
}
