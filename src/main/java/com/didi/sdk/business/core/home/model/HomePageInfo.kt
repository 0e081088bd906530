package com.didi.sdk.business.core.home.model

/** The parts of the home page. */
class HomePageInfo {
    /** The header row (type 0). */
    class HeaderInfo {
        var title: String? = null
        var subTitle: String? = null
    }
}
