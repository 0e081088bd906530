/*
 * Checks two behaviours under Robolectric. First, the web view factory gives a view whose context
 * is a MutableContextWrapper over the context passed in, and a view released to the pool comes
 * back from the next createWebView call with its base context switched to the caller's. Second,
 * the Impl wrapper classes answer with fallback values when their delegate is null and forward
 * calls to a real delegate when one is given.
 */
package com.didi.onehybrid

import android.content.Context
import android.content.MutableContextWrapper
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.android.factory.FusionWebViewFactory
import com.didi.onehybrid.android.fortyfivedljns.FileChooserParamsImpl
import com.didi.onehybrid.android.fortyfivedljns.RenderProcessGoneDetailImpl
import com.didi.onehybrid.android.fortyfivedljns.SafeBrowsingResponseImpl
import com.didi.onehybrid.android.pool.WebViewPool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OneHybridTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun factoryReusesPooledViewWithNewContext() {
        // The cast fails the test unless the view's context is a MutableContextWrapper, and its
        // base must be the exact context passed to createWebView.
        val fresh = FusionWebViewFactory().createWebView(ctx)
        assertSame(ctx, (fresh.view.context as MutableContextWrapper).baseContext)
        val pooled = FusionBaseWebView(MutableContextWrapper(ctx.applicationContext))
        // After release, the next createWebView call must return this same instance rather than a
        // new view. Its wrapper is then pointed at the new caller's context, which the cast on the
        // last line shows needs a MutableContextWrapper.
        WebViewPool.release(pooled)
        val other = MutableContextWrapper(ctx)
        assertSame(pooled, FusionWebViewFactory().createWebView(other))
        assertSame(other, (pooled.context as MutableContextWrapper).baseContext)
    }

    @Test
    fun wrappersAreNullSafeAndForward() {
        // With a null delegate each wrapper returns a fallback: -1 for the mode and the priority,
        // and false for the crash flag. proceed must return without throwing.
        assertEquals(-1, FileChooserParamsImpl(null).getMode())
        assertFalse(RenderProcessGoneDetailImpl(null).didCrash())
        assertEquals(-1, RenderProcessGoneDetailImpl(null).rendererPriorityAtExit())
        SafeBrowsingResponseImpl(null).proceed(true)
        // A stub delegate shows that reads are passed through instead of being answered with the
        // fallbacks above.
        val detail = object : RenderProcessGoneDetail() {
            override fun didCrash() = true
            override fun rendererPriorityAtExit() = 2
        }
        assertTrue(RenderProcessGoneDetailImpl(detail).didCrash())
        // The list records which delegate method ran, so the single "back" entry proves that
        // backToSafety reaches backToSafety alone and not proceed or showInterstitial.
        val calls = ArrayList<String>()
        val response = object : SafeBrowsingResponse() {
            override fun showInterstitial(allowReporting: Boolean) { calls += "show" }
            override fun proceed(report: Boolean) { calls += "proceed" }
            override fun backToSafety(report: Boolean) { calls += "back" }
        }
        SafeBrowsingResponseImpl(response).backToSafety(true)
        assertEquals(listOf("back"), calls)
    }
}
