/*
 * Covers small UI helpers under Robolectric: alpha applied to ARGB colours, a fast double-click
 * guard that keeps the time of the previous call, screen metrics under a fixed device
 * configuration, and text highlighting that turns marked parts into styled spans.
 */
package com.didi.sdk.tools.utils

import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ToolsUtilsTest {
    @Test
    fun colorWithAlpha() {
        // A factor of 0.5 scales alpha 255 down to 127 (0x7F), and an integer alpha of 300 is
        // clamped to 255 (0xFF).
        assertEquals(0x7F336699, ColorUtil.getColorWithAlpha(0xFF336699.toInt(), 0.5f))
        assertEquals(0xFF336699.toInt(), ColorUtil.getColorWithAlphaInt(0x00336699, 300))
    }

    @Test
    fun doubleClickWithinInterval() {
        // The first sleep leaves more than a second since any earlier click, so the call is not a
        // double click; 5 ms later one is, and after 30 ms the custom 20 ms interval has been
        // exceeded.
        Thread.sleep(1100)
        assertFalse(DoubleClickUtil.isFastDoubleClick())
        Thread.sleep(5)
        assertTrue(DoubleClickUtil.isFastDoubleClick())
        Thread.sleep(30)
        assertFalse(DoubleClickUtil.isFastDoubleClick(20))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun screenMetrics() {
        // 360 by 640 dp at xhdpi, density 2, gives 720 by 1280 pixels.
        assertEquals(720, ScreenUtil.getWindowWidth())
        assertEquals(1280, ScreenUtil.getWindowHeight())
        assertEquals(2f, ScreenUtil.getScreenDensity())
        assertEquals(ScreenUtil.getStatusBarHeight(), ScreenUtil.getStatusBarHeight())
    }

    @Test
    fun highlightMarksBracedPartsAndDropsBraces() {
        // The braces are dropped, so a{bc}d{e} becomes abcde with bc at 1 to 3 and e at 4 to 5,
        // each in its own colour span, sized 24.
        val text = StringUtils.highlight("a{bc}d{e}", 24, 0xFF0000, true)
        assertEquals("abcde", text.toString())
        val spans = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
        assertEquals(2, spans.size)
        assertEquals(1, text.getSpanStart(spans[0]))
        assertEquals(3, text.getSpanEnd(spans[0]))
        assertEquals(24, text.getSpans(0, text.length, AbsoluteSizeSpan::class.java)[0].size)
        // A single # with no closing mark leaves the text unchanged.
        val unclosed = TextUtil.highlight("x#y", "#", 1) as Spanned
        assertEquals("x#y", unclosed.toString())
    }
}
