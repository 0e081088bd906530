/*
 * Tests JsCallHandler bridge calls against a page URL allow-list, and WebViewUtils teardown. Each
 * handler is built over a HybridContainer that wraps a fresh activity and a WebView. The URL
 * loaded in that WebView decides whether a call goes ahead. Results come back later as a
 * javascript: callback evaluated on the WebView, so the tests poll the shadow's last evaluated
 * script.
 */
package com.didi.sdk.foundation.hybrid.view

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.didi.onehybrid.container.FusionWebView
import com.didi.sdk.foundation.hybrid.webview.WebViewUtils
import com.peltelin.driver.test.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wxshare.WeChatShare

@RunWith(RobolectricTestRunner::class)
class JsCallHandlerTest {

    /**
     * Returns the WebView as well so tests can inspect the scripts evaluated on it.
     */
    private fun container(url: String): Pair<JsCallHandler, WebView> {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val web = WebView(act)
        web.loadUrl(url)
        return JsCallHandler(object : HybridContainer {
            override val activity: Activity = act
            override val webView: WebView = web
        }) to web
    }

    @Test
    fun allowedPageSharesToWeChatAndGetsJsCallback() {
        val (handler, web) = container("https://m.cmbchina.com/page")
        handler.callWXShare("""{"title":"T","url":"https://x.example/s","scene":"timeline"}""", "onShared")
        // Waits until a script has been evaluated, since the callback is not delivered
        // synchronously.
        idleUntil { shadowOf(web).lastEvaluatedJavascript != null }
        // Success is reported to the named JS function with errno 0.
        assertEquals("javascript:onShared({\"errno\":0});", shadowOf(web).lastEvaluatedJavascript)
        assertEquals("T", WeChatShare.lastPayload!!.title)
        assertEquals("timeline", WeChatShare.lastPayload!!.scene)

        // The image is passed as a base64 data URL; the callback script names the saved file.
        handler.saveImage("""{"data":"data:image/png;base64,AAEC","name":"a.png"}""", "onSaved")
        idleUntil { shadowOf(web).lastEvaluatedJavascript!!.startsWith("javascript:onSaved") }
        assertTrue(shadowOf(web).lastEvaluatedJavascript!!.contains("a.png"))
    }

    @Test
    fun blockedPageCancelsBridgeCalls() {
        val (handler, web) = container("https://evil.example/page")
        handler.shareWeixinAppmsg("""{"title":"blocked"}""", "cb")
        handler.saveImage("""{"data":"AAEC"}""", "cb")
        // Nothing should happen, so there is no condition to wait on; the looper is drained a
        // fixed number of times instead.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertNull(shadowOf(web).lastEvaluatedJavascript)
        // Checked with not-equal because lastPayload may hold an earlier share or be null.
        assertTrue(WeChatShare.lastPayload?.title != "blocked")
    }

    @Test
    fun destroyWebViewDetachesAttachedView() {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(act)
        val web = WebView(act)
        parent.addView(web)
        // destroyWebView detaches the view from its parent and destroys it; both helpers return
        // false for null.
        assertTrue(WebViewUtils.destroyWebView(web))
        assertEquals(0, parent.childCount)
        assertTrue(shadowOf(web).wasDestroyCalled())
        val fusion = FusionWebView(act)
        parent.addView(fusion)
        assertTrue(WebViewUtils.destroyFusionWebView(fusion))
        assertEquals(0, parent.childCount)
        assertFalse(WebViewUtils.destroyWebView(null))
        assertFalse(WebViewUtils.destroyFusionWebView(null))
    }
}
