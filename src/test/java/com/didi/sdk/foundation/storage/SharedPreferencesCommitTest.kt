/*
 * Checks that a SharedPreferencesCommit, invoked as a function, commits its editor and reports the
 * result to the callback through the main looper.
 */
package com.didi.sdk.foundation.storage

import android.content.Context
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesCommitTest {
    @Test
    fun commitResultIsPostedToCallback() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("x", Context.MODE_PRIVATE)
        val results = mutableListOf<Boolean>()
        SharedPreferencesCommit(prefs.edit().putString("k", "v"), object : Storage.Callback {
            override fun onCommit(success: Boolean) { results.add(success) }
        })()
        // Nothing is reported before the main looper runs, so the callback does not fire inside
        // the invoke call.
        assertEquals(emptyList<Boolean>(), results)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), results)
        assertEquals("v", prefs.getString("k", null))
    }
}
