/*
 * Checks that the builder stores the given app, and that the manager already holds a config
 * carrying the test's application. It also checks that building without an app fails the way
 * reading an unset lateinit property does.
 */
package com.didi.sdk.business.core.broadorder.api

import android.app.Application
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BroadOrderBusinessConfigTest {
    @Test
    fun appStartInitsTheModuleWithTheApp() {
        val app: Application = RuntimeEnvironment.getApplication()
        assertSame(app, BroadOrderBusinessConfig.Builder().app(app).build().app)
        // The test sets no config itself, so this passes only if app start-up has initialised the
        // manager.
        assertSame(app, BroadOrderManager.getInstance().config?.app)
    }

    @Test(expected = UninitializedPropertyAccessException::class)
    fun buildWithoutAppThrows() {
        BroadOrderBusinessConfig.Builder().build()
    }
}
