/*
 * Checks the small extension helpers for colors, dimensions, navigation, string resources and text
 * views.
 */
package com.didi.sdk.foundation.tools

import android.graphics.Color
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.view.View

@RunWith(RobolectricTestRunner::class)
class ExtFunUtilTest {
    @Test
    @Config(qualifiers = "xhdpi")
    fun colorsDimensionsAndNavigation() {
        assertEquals(Color.RED, "#FF0000".parseColorOrDefault())
        assertEquals(Color.BLUE, "bad".parseColorOrDefault(Color.BLUE))
        // At xhdpi the density is 2, so 16 dp gives 32 px.
        assertEquals(32, 16.dpToPx())
        // A fragment that is not attached anywhere yields null.
        assertNull(Fragment().navigateTo(1))
        // Resource id 0 gives an empty string.
        assertEquals("", 0.getStringRes())
    }

    @Test
    fun setTextOrGoneHidesEmptyText() {
        val view = TextView(RuntimeEnvironment.getApplication())
        // An empty string hides the view; any text shows it again and is set on it.
        view.setTextOrGoneWith("")
        assertEquals(View.GONE, view.visibility)
        view.setTextOrGoneWith("a")
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("a", view.text.toString())
    }
}
