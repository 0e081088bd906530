/*
 * Tears down web views: it pauses in-page audio and video with injected JavaScript, detaches the
 * view from its parent, clears its children and destroys it. The FusionWebView variant runs this
 * teardown and then releases its hybrid layer. Both methods return true when given a view and
 * false for null.
 */
package com.didi.sdk.foundation.hybrid.webview

import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView

class WebViewUtils {
    companion object {

        @JvmStatic
        fun destroyWebView(view: WebView?): Boolean {
            view?.let {
                // 暂停页面内所有音视频
                it.loadUrl("javascript:(function(){" +
                        "Array.prototype.slice.call(document.getElementsByTagName('audio'))" +
                        ".concat(Array.prototype.slice.call(document.getElementsByTagName('video')))" +
                        ".forEach(function(av){try{av.pause();}catch(e){console.log(e.stack);}});" +
                        "})();")
                it.clearFocus()
                val parent = it.parent
                (parent as? ViewGroup)?.removeView(it)
                it.removeAllViews()
                it.destroy()
                return true
            }
            return false
        }

        @JvmStatic
        fun destroyFusionWebView(view: FusionWebView?): Boolean {
            view?.let {
                // The plain WebView teardown runs first, so release() is called on a view that is
                // already destroyed.
                destroyWebView(it)
                //解除 one 层的 hybrid
                it.release()
                return true
            }
            return false
        }
    }
}
