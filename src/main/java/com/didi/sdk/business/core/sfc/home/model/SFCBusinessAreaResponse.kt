/*
 * Holds dGetBusinessArea's answer: one business area text, read through data.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse

class SFCBusinessAreaResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var businessArea: String? = null
    }
}
