/*
 * Checks the DialogConfig builder block. The app and callback given in the block are stored as the
 * same instances, and the callback is optional and stays null when omitted. Building without an
 * app fails with UninitializedPropertyAccessException, which Kotlin raises when a lateinit
 * property is read before being set.
 */
package com.didi.sdk.business.api.config.dialog

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DialogConfigTest {

    @Test
    fun buildTakesTheAppAndTheCallbackAndNeedsTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val callback = object : DialogConfig.Callback {
            override fun handleButtonSchemeClick(activity: Activity, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo) {}
            override fun notifyDialogAction(params: Map<String, Any?>) {}
        }
        val config = DialogConfig.build { app(app); callback(callback) }
        assertSame(app, config.app)
        assertSame(callback, config.callback)
        assertNull(DialogConfig.build { app(app) }.callback)
        // The AssertionError is reached only if build returns. It is not the caught type, so it
        // escapes and fails the test.
        try {
            DialogConfig.build { callback(callback) }
            throw AssertionError("built without an app")
        } catch (expected: UninitializedPropertyAccessException) {
        }
    }
}
