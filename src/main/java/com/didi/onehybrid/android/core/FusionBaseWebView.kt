/*
 * A WebView that is its own IWebView, so view returns this instance; JvmOverloads adds a
 * context-only constructor.
 */
package com.didi.onehybrid.android.core

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.didi.onehybrid.api.core.IWebView

open class FusionBaseWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs), IWebView {

    override val view: WebView
        get() = this
}
