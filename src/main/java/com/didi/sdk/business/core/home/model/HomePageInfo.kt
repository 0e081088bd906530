package com.didi.sdk.business.core.home.model

/** The parts of the home page. */
class HomePageInfo {
    /** The header row (type 0). */
    class HeaderInfo {
        var title: String? = null
        var subTitle: String? = null
    }

    /** The banner marquee row (type 11): a title and the banners that take turns under it. */
    class BannerInfo {
        var title: String? = null
        var banners: ArrayList<HomeRewardInfo.Data.Banner>? = null
    }
}
