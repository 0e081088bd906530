/*
 * Exercises the small pay helpers: digit shifting in formatNumber, the brace highlighting in
 * TextView.highLight, the text-or-hide setters, and the context and string helpers that guard
 * against missing resources.
 */
package com.kf.universal.pay.onecar.util

import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PayKitsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun formatNumberShiftsEachDigit() {
        // Every digit drops by one and the dot is kept, so "12.5" becomes "01.4". A 0 wraps to 9,
        // so "1203" becomes "0192". With "12.x" only "01" comes back.
        assertEquals("01.4", formatNumber("12.5"))
        assertEquals("0192", formatNumber("1203"))
        assertEquals("01", formatNumber("12.x"))
    }

    @Test(expected = NumberFormatException::class)
    fun formatNumberRejectsNonDigits() {
        // Input with no digits at all throws NumberFormatException rather than returning an empty
        // string.
        formatNumber("ab")
    }

    @Test
    fun highlightColoursBracedPartAndHidesBlank() {
        val tv = TextView(context)
        // The braces are removed and one colour span covers "12.5", from index 4 to index 8 of the
        // shown text. The call returns true.
        assertTrue(tv.highLight("Pay {12.5} now", Color.RED))
        val text = tv.text as Spanned
        assertEquals("Pay 12.5 now", text.toString())
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals(4, text.getSpanStart(span))
        assertEquals(8, text.getSpanEnd(span))
        // Blank text returns false and sets the view to GONE.
        assertFalse(tv.highLight("  "))
        assertEquals(View.GONE, tv.visibility)
    }

    @Test
    fun setTextHelpers() {
        val tv = TextView(context)
        // null hides the view as INVISIBLE, not GONE.
        tv.setTextOrHide(null)
        assertEquals(View.INVISIBLE, tv.visibility)
        tv.setTextOrDefault(" ", "def")
        assertEquals("def", tv.text.toString())
        assertFalse(tv.setTextIfNotBlank(""))
        assertTrue(tv.setTextWithPredicate("x") { _, _ -> true })
        assertEquals("def", tv.text.toString())
        // Resource id 0 gives an empty string and colour 0 instead of throwing.
        assertEquals("", context.getStringSafe(0))
        assertEquals(0, context.getColorSafe(0))
        // The scheme check ignores case.
        assertTrue("HTTPS://a".isUrl())
    }
}
