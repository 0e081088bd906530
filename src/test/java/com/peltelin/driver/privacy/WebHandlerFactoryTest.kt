/*
 * Checks that each call of WebHandlerFactory.INSTANCE builds a separate handler object rather than
 * returning one shared instance.
 */
package com.peltelin.driver.privacy

import org.junit.Assert.assertNotSame
import org.junit.Test

class WebHandlerFactoryTest {
    @Test
    fun eachInvokeBuildsANewHandler() {
        assertNotSame(WebHandlerFactory.INSTANCE(), WebHandlerFactory.INSTANCE())
    }
}
