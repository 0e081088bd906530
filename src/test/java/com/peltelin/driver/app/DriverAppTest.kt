/*
 * Confirms that Robolectric creates DriverApp as the application from the manifest and that
 * DriverApp.getContext returns that same instance.
 */
package com.peltelin.driver.app

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DriverAppTest {
    @Test
    fun startsFromTheManifestAndKeepsItsContext() {
        val app = RuntimeEnvironment.getApplication() as DriverApp
        assertSame(app, DriverApp.getContext())
    }
}
