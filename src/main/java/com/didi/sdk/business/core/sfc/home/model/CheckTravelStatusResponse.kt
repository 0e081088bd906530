/*
 * Holds the answer of dCheckTravelStatus; data().status() gives the travel's status code, null
 * when absent.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse

class CheckTravelStatusResponse : BaseNetResponse() {
    private var data: Data? = null

    fun data() = data

    class Data {
        private var status: Int? = null

        fun status() = status
    }
}
