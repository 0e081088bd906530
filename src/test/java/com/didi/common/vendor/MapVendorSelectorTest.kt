/*
 * Checks MapVendorSelector's vendor choice and toggle readers against a fake toggle server, using
 * contexts that report a chosen package name. tearDown clears the server and refreshes after each
 * test, so toggles set by one test never reach the next.
 */
package com.didi.common.vendor

import android.content.Context
import android.content.ContextWrapper
import com.didi.common.map.MapVendor
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MapVendorSelectorTest {

    /**
     * getApplicationContext returns the wrapper itself, so code that switches to the application
     * context still sees the fake package.
     */
    private fun app(pkg: String): Context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
        override fun getPackageName() = pkg
        override fun getApplicationContext() = this
    }

    private fun toggle(name: String, on: Boolean, params: Map<String, Any> = emptyMap()) {
        ApolloServer.put(name, on, params)
        Apollo.refresh()
    }

    @After
    fun tearDown() {
        ApolloServer.clear()
        Apollo.refresh()
    }

    @Test
    fun vendorFollowsPackageAndToggle() {
        // With no toggle set, the first package gets DIDI even when GOOGLE is requested. Once the
        // first toggle is on, a null request for that package yields TENCENT.
        assertEquals(MapVendor.DIDI, MapVendorSelector.selectVendor(MapVendor.GOOGLE, app("com.sdu.didi.gsui")))
        toggle("didimap_android_new_map_type_toggle", true)
        assertEquals(MapVendor.TENCENT, MapVendorSelector.selectVendor(null, app("com.sdu.didi.gsui")))
        // For the second package a requested vendor is kept, except DMAP_ONLY, which becomes DIDI.
        // The third package turns DIDI into GOOGLE.
        assertEquals(MapVendor.GOOGLE, MapVendorSelector.selectVendor(MapVendor.GOOGLE, app("com.sdu.didi.psnger")))
        assertEquals(MapVendor.DIDI, MapVendorSelector.selectVendor(MapVendor.DMAP_ONLY, app("com.sdu.didi.psnger")))
        assertEquals(MapVendor.GOOGLE, MapVendorSelector.selectVendor(MapVendor.DIDI, app("com.x.didiglobal.y")))
        // The fourth package keeps TENCENT until the second toggle is on, then gets DIDI. A null
        // context with no request also falls back to DIDI.
        assertEquals(MapVendor.TENCENT, MapVendorSelector.selectVendor(MapVendor.TENCENT, app("com.didichuxing.provider")))
        toggle("sofa_driver_didi_map", true)
        assertEquals(MapVendor.DIDI, MapVendorSelector.selectVendor(MapVendor.TENCENT, app("com.didichuxing.provider")))
        assertEquals(MapVendor.DIDI, MapVendorSelector.selectVendor(null, null))
    }

    @Test
    fun togglesOfTypeFeatureAndTiles() {
        // With no toggles set, the type toggle is off, the navi feature is the empty string and
        // the tile check is true.
        assertFalse(MapVendorSelector.isMapTypeToggleEnabled())
        assertEquals("", MapVendorSelector.getNaviFeature())
        assertTrue(MapVendorSelector.isGoogleTileEnabled(app("com.sdu.didi.psnger")))
        // The feature value comes from the toggle's NAVI_FEATURE parameter. Turning the tile
        // toggle off makes the check false for both packages.
        toggle("didimap_android_hwi_navi_feature_toggle", true, mapOf("NAVI_FEATURE" to "lane"))
        toggle("hawaii_show_google_tile_toggle", false)
        assertEquals("lane", MapVendorSelector.getNaviFeature())
        assertFalse(MapVendorSelector.isGoogleTileEnabled(app("com.sdu.didi.psnger")))
        assertFalse(MapVendorSelector.isGoogleTileEnabled(app("com.sdu.didi.gsui")))
    }
}
