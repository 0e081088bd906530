/*
 * Checks that a named logger writes under a fixed tag prefix followed by its name.
 */
package com.didi.sdk.keyreport.media.mediaplayer.videocache.fortyfivehteiibf

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LoggerFactoryTest {
    @Test
    fun logsUnderVideoCacheTagWithPlaceholdersFilled() {
        ShadowLog.clear()
        LoggerFactory.getLogger("net").warn("a {} b {}", "x")
        val log = ShadowLog.getLogsForTag("视频缓存-net").single()
        // One argument fills both placeholders, so "a {} b {}" with x becomes "a x b x".
        assertEquals("a x b x", log.msg)
    }
}
