package com.didi.sdk.foundation.hybrid.view

import android.app.Activity
import android.webkit.WebView

/** A screen showing an H5 page: the page's activity and WebView. */
interface HybridContainer {
    val activity: Activity?
    val webView: WebView?
}
