package com.didi.onehybrid.container

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebViewClient
import com.didi.onehybrid.android.core.FusionBaseWebView

open class FusionWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FusionBaseWebView(context, attrs) {

    /** Unhooks the hybrid layer: drops the clients, which hold the page's container. */
    open fun release() {
        webChromeClient = null
        webViewClient = WebViewClient()
    }
}
