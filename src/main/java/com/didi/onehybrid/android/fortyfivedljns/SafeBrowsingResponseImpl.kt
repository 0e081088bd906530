/*
 * Adapts the platform Safe Browsing response to ISafeBrowsingResponse, forwarding
 * showInterstitial, proceed and backToSafety to the wrapped object.
 */
package com.didi.onehybrid.android.fortyfivedljns

import android.webkit.SafeBrowsingResponse
import com.didi.onehybrid.api.wrapper.ISafeBrowsingResponse

class SafeBrowsingResponseImpl(private val origin: SafeBrowsingResponse?)
    :
    ISafeBrowsingResponse {

    fun getOrigin(): SafeBrowsingResponse? {
        return origin
    }

    /**
     * With a null origin, each action is skipped, so no decision reaches the WebView.
     */
    override fun showInterstitial(allowReporting: Boolean) {
        origin?.showInterstitial(allowReporting)
    }

    override fun proceed(report: Boolean) {
        origin?.proceed(report)
    }

    override fun backToSafety(report: Boolean) {
        origin?.backToSafety(report)
    }

    override fun getOriginEntity(): Any? {
        return getOrigin()
    }

}
