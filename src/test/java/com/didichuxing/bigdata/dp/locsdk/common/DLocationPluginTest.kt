/*
 * Checks that DLocationPlugin.getDLocationPlugin maps the VDR alias to VDRLocationPlugin, while
 * both the GPS alias and an unknown alias get DefaultDLocationPlugin.
 */
package com.didichuxing.bigdata.dp.locsdk.common

import com.didi.flp.v3.VDRLocationPlugin
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DLocationPluginTest {
    @Test
    fun aliasLookupFallsBackToDefault() {
        assertTrue(DLocationPlugin.getDLocationPlugin(DLocationPlugin.ALIAS_DIDI_VDR) is VDRLocationPlugin)
        assertTrue(DLocationPlugin.getDLocationPlugin("alias_unknown") is DefaultDLocationPlugin)
        assertTrue(DLocationPlugin.getDLocationPlugin(DLocationPlugin.ALIAS_GPS) is DefaultDLocationPlugin)
    }
}
