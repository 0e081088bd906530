/*
 * Holds the last destination-city list the server returned. refresh starts a request on an IO
 * coroutine, and a successful answer replaces the list. Readers see null until the first success,
 * and a failed request or an unsuccessful answer leaves the previous list in place.
 */
package com.didi.sdk.business.core.sfc.util

import com.didi.sdk.business.core.sfc.selectcity.api.SFCSelectCityBiz
import com.didi.sdk.business.core.sfc.selectcity.model.SFCDestCityResponse
import com.didi.sdk.business.core.sfc.selectcity.model.item.CityItem
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Keeps the SFC destination cities; refresh fetches them anew (dGetDestCity). */
object SFCCityCacheHelper {

    /**
     * Written from the request callback and read from other threads, so the field is volatile.
     */
    @Volatile
    var cities: List<CityItem.Address>? = null
        private set

    fun refresh() {
        CoroutineScope(Dispatchers.IO).launch {
            SFCSelectCityBiz.getDestCity(object : NetRequestCallback<SFCDestCityResponse> {
                override fun onReceiveResponse(callbackId: String?, response: SFCDestCityResponse?) {
                    // A successful response with null data still replaces the list, which then
                    // reads as null.
                    if (response?.isSuccess == true) cities = response.data
                }

                override fun onReceiveError(callbackId: String?, response: BaseNetResponse?) {
                }
            })
        }
    }
}
