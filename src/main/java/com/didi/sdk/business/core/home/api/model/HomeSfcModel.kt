package com.didi.sdk.business.core.home.api.model

/** The carpool (SFC) state of the home page; detail explains why carpool is unavailable. */
class HomeSfcModel {
    var detail: Detail? = null

    class Detail {
        var text: String? = null
    }
}
