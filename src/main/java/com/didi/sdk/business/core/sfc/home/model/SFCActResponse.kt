/*
 * Holds the activities of dGetSfcActs; data() is null when the answer has none.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse

class SFCActResponse : BaseNetResponse() {
    private var data: List<Act>? = null

    fun data() = data

    class Act {
        var title: String? = null
    }
}
