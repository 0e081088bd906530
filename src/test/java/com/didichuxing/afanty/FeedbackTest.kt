/*
 * Covers the feedback module's helpers: applying a language provider to the floating menu,
 * creating the cache directory, the URL whitelist, size formatting, toasts and map-to-JSON
 * conversion. FloatingViewState is a singleton, so the menu test seeds it with a stale item and
 * then checks that applying a provider rebuilt the items.
 */
package com.didichuxing.afanty

import android.app.Application
import com.didichuxing.afanty.config.FeedbackConfig
import com.didichuxing.afanty.config.util.CacheDirHelper
import com.didichuxing.afanty.config.util.CommonUtil
import com.didichuxing.afanty.config.util.JsonUtil
import com.didichuxing.omega.sdk.feedback.FloatingViewState
import com.didichuxing.omega.sdk.uicomponents.floatingview.FloatingViewApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun languageProviderRebuildsTheMenu() {
        // Seeded first so the rebuild can be seen to drop it.
        FloatingViewState.getInstance().addDynamicMenuItem("old")
        val provider = FeedbackConfig.LanguageProvider { FeedbackConfig.LANG_EN_US }
        FeedbackManager.applyLanguageProvider(provider)
        assertSame(provider, FeedbackConfig.languageProvider)
        assertFalse("old" in FloatingViewState.getInstance().dynamicMenuItems)
        assertTrue(FloatingViewState.getInstance().dynamicMenuItems.isNotEmpty())
        // Applying the provider also leaves the floating view shown.
        assertTrue(FloatingViewApi.isShown())
    }

    @Test
    fun cacheDirIsMade() {
        // A null context is accepted without throwing; the later init with the app is what creates
        // the directory.
        CacheDirHelper.init(null)
        CacheDirHelper.init(app)
        assertTrue(CacheDirHelper.getFeedbackDir().isDirectory)
    }

    @Test
    fun whitelistMatchesHostOrSubdomain() {
        // A host passes when it equals the whitelisted domain or ends with it after a dot, with or
        // without a scheme; a host that only shares the same ending letters, or one containing a
        // space, is rejected.
        assertTrue(CommonUtil.isAllowedUrl("https://m.cmbchina.com/pay"))
        assertTrue(CommonUtil.isAllowedUrl("cmbchina.com"))
        assertFalse(CommonUtil.isAllowedUrl("https://xcmbchina.com"))
        assertFalse(CommonUtil.isAllowedUrl("http://bad host/"))
    }

    @Test
    fun sizesAndToast() {
        // Units step by 1024: 1023 stays in bytes with no decimals, 1536 / 1024 = 1.5 gives
        // 1.50KB, and each larger unit keeps two decimals.
        assertEquals("1023B", CommonUtil.formatSize(1023))
        assertEquals("1.50KB", CommonUtil.formatSize(1536))
        assertEquals("1.00MB", CommonUtil.formatSize(1048576))
        assertEquals("2.00GB", CommonUtil.formatSize(2L * 1024 * 1024 * 1024))
        CommonUtil.showToast("hi")
        assertEquals("hi", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun mapToJsonKeepsOnlyKnownTypes() {
        // Null and an empty map give different results.
        assertEquals("", JsonUtil.toJsonString(null))
        assertEquals("{}", JsonUtil.toJsonString(emptyMap()))
        // Booleans are dropped both as map values and list items, while ints, strings and nested
        // maps are kept in insertion order.
        val json = JsonUtil.toJsonString(mapOf("a" to 1, "b" to true, "m" to mapOf("s" to "x"), "l" to listOf("y", false, 2)))
        assertEquals("{\"a\":1,\"m\":{\"s\":\"x\"},\"l\":[\"y\",2]}", json)
    }
}
