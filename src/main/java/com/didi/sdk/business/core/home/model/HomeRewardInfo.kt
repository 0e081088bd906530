package com.didi.sdk.business.core.home.model

/** The reward (marketing) resources of the home page. */
class HomeRewardInfo {
    class Data {
        /** One banner: its text, where a tap leads ("h5" page or "applets" link) and its tracking. */
        class Banner {
            var activityId: String? = null
            var title: String? = null
            var content: String? = null
            var jumpUrl: String? = null
            var jumpUrlType: String? = null
            var logData: Map<String, Any?>? = null
            var clickTracks: List<String>? = null
        }
    }
}
