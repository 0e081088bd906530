/*
 * Supplies web views by reusing one from WebViewPool when it returns one and otherwise building a
 * FusionBaseWebView; both paths use MutableContextWrapper so a view's context can be pointed at
 * the caller's.
 */
package com.didi.onehybrid.android.factory

import android.content.Context
import android.content.MutableContextWrapper
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.android.pool.WebViewPool
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.factory.WebViewFactory
import com.didi.onehybrid.util.log.LogUtil

open class FusionWebViewFactory : WebViewFactory {

    private val tag = "FusionWebViewFactory"

    /**
     * 创建webview
     */
    override fun createWebView(context: Context): IWebView {
        val poolObject = WebViewPool.acquire()
        // This is null when the pool returns nothing, so the is-check below fails and no context
        // is replaced.
        val reContext = poolObject?.view?.context
        //如果webview取自webview的缓存池
        if (reContext is MutableContextWrapper) {
            //重用的时候，需要把webview中的上下文替换为当前传入的context
            reContext.baseContext = context
        }
        LogUtil.info(tag, "web pool is hit ${poolObject != null}")
        // New views are wrapped in a MutableContextWrapper so that, once pooled and handed out
        // again, the branch above can swap their base context.
        return poolObject ?: FusionBaseWebView(MutableContextWrapper(context))
    }
}
