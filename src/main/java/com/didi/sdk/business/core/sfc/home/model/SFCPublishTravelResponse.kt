/*
 * Holds dPublishTravel's answer; data().message() gives the server's message text, null when
 * absent.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse

class SFCPublishTravelResponse : BaseNetResponse() {
    private var data: Data? = null

    fun data() = data

    class Data {
        private var message: String? = null

        fun message() = message
    }
}
