/*
 * Covers static helpers in AddressUtils, MapConfigUtils, MapUtils, ImageUrlUtil and PoiConfirmPage
 * under Robolectric. Toggle-driven values come from ApolloServer entries that Apollo.refresh()
 * makes visible. tearDown clears the entries and refreshes again, so each test starts from the
 * defaults. The fast-click check moves the shadowed system clock instead of sleeping.
 */
package com.sdk.address.util

import android.os.SystemClock
import com.didi.common.map.MapVendor
import com.didi.common.map.model.LatLng
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.PoiSelectPointPair
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.city.RpcCity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.SocketTimeoutException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AddressHelpersTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        ApolloServer.clear()
        Apollo.refresh()
    }

    @Test
    fun addressUtilsConvertCheckAndLookUp() {
        // The first name loses its suffix, while the second, which ends in the same character,
        // comes back unchanged.
        assertEquals("北京", AddressUtils.removeCitySuffix(app, "北京市"))
        assertEquals("沙市", AddressUtils.removeCitySuffix(app, "沙市"))
        val city = RpcCity().apply { cityId = 1; name = "北京市"; lat = 39.9f; lng = 116.4f }
        val poi = AddressUtils.convertCityToPoiInfo(city, app)
        assertEquals("北京", poi.city_name)
        // A city survives the round trip to a POI and back by its id; once the POI's city_id is 0
        // it converts to null.
        assertEquals(1, AddressUtils.convertPoiInfoToCity(poi).cityId)
        poi.city_id = 0
        assertNull(AddressUtils.convertPoiInfoToCity(poi))
        // Matching city ids count as the same city even though the second city has no coordinates.
        assertTrue(AddressUtils.isSameCity(city, RpcCity().apply { cityId = 1; name = "北京市" }))
        assertTrue(AddressUtils.isNetworkException(SocketTimeoutException()))
        // Only the thrown exception itself is checked: a SocketTimeoutException wrapped as the
        // cause of another does not count as a network error.
        assertFalse(AddressUtils.isNetworkException(RuntimeException(SocketTimeoutException())))

        val depart = PoiSelectPointPair().apply { addressType = 1; rpcPoi = RpcPoi() }
        val dest = PoiSelectPointPair().apply { addressType = 2 }
        // From a list holding null, a type-2 pair and a type-1 pair, the type-1 pair itself is
        // returned.
        assertSame(depart, AddressUtils.getDeparturePoiPair(arrayListOf(null, dest, depart)))
        // A list with only a type-2 pair whose rpcPoi was never set has no destination POI.
        assertFalse(AddressUtils.hasDestinationPoi(arrayListOf(dest)))
        val param = PoiSelectParam<Any, Any>().apply { confirmEntrancePage = "home"; entranceDepartureConfirmPageType = 3 }
        // Entrance page type 3 gives orderblock from both helpers; after switching to type 9 the
        // name falls back to confirmEntrancePage, here home.
        assertEquals("orderblock", AddressUtils.getConfirmPageName(param))
        assertEquals("orderblock", PoiConfirmPage.getConfirmPageName(param))
        param.entranceDepartureConfirmPageType = 9
        assertEquals("home", AddressUtils.getConfirmPageName(param))
        // dp2px returns 20 for 20 dp at the density of 1 the test display has.
        assertEquals(20, AddressUtils.dp2px(app, 20f))
        assertTrue(AddressUtils.isScreenOn(app))

        // The first call is not a fast click, an immediate repeat is, and after 1001 ms of
        // shadowed time it is not again.
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 5000)
        assertFalse(AddressUtils.isFastClick())
        assertTrue(AddressUtils.isFastClick())
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(1001))
        assertFalse(AddressUtils.isFastClick())
    }

    @Test
    fun mapTogglesUseTheirDefaultsUnlessTheToggleSaysOtherwise() {
        // With no toggles: map level 17, three sug failures, new drop-off confirm off, rec-sug
        // cache on.
        assertEquals(17f, MapConfigUtils.getBestViewMapLevel(), 0f)
        assertEquals(3, MapConfigUtils.getSugFailCount())
        assertFalse(MapConfigUtils.isDropoffConfirmNewEnabled())
        assertTrue(MapConfigUtils.isRecSugCacheEnabled())
        // Each entry turns a toggle on with its parameters; the utils are read only after
        // Apollo.refresh() below.
        ApolloServer.put("map_confirmstart_bestview_maplevel_android", true, mapOf("normal_maplevel" to 15.5))
        ApolloServer.put("gray_map_use_recsug_cache", true, mapOf("sugfailcount" to 5))
        ApolloServer.put("wyc_old_and_new_dropoff_confirm_NA_switch", true, mapOf("is_new" to 1))
        ApolloServer.put("native_map_end_drag_map", true, emptyMap<String, Any>())
        Apollo.refresh()
        assertEquals(15.5f, MapConfigUtils.getBestViewMapLevel(), 0f)
        assertEquals(5, MapConfigUtils.getSugFailCount())
        // getCitySavedCount stays 3 even though a sugfailcount was given under
        // gray_map_use_recsug_cache.
        assertEquals(3, MapConfigUtils.getCitySavedCount())
        assertTrue(MapConfigUtils.isDropoffConfirmNewEnabled())
        assertTrue(MapConfigUtils.isNativeMapEndDragEnabled())
        assertFalse(MapConfigUtils.isMapLogoViewEnabled())
    }

    @Test
    fun mapVendorCodesCoordinatesPaddingAndDistance() {
        // Each named vendor gets its own short code and DMAP_ONLY an empty one; the coordinate
        // system is wgs84 for GOOGLE and gcj02 when no vendor is given.
        assertEquals("dmap", MapUtils.getVendorCode(MapVendor.DIDI))
        assertEquals("gmap", MapUtils.getVendorCode(MapVendor.GOOGLE))
        assertEquals("", MapUtils.getVendorCode(MapVendor.DMAP_ONLY))
        assertEquals("wgs84", MapUtils.getCoordinateSystem(MapVendor.GOOGLE))
        assertEquals("gcj02", MapUtils.getCoordinateSystem(null))
        // Without a context the bottom padding is a fixed 200; with one it is 22% of the screen
        // height truncated, so a 1000-pixel screen gives 220.
        assertEquals(200, MapUtils.getMapPadding(null).bottom)
        val height = app.resources.displayMetrics.heightPixels
        assertEquals((height * 0.22).toInt(), MapUtils.getMapPadding(app).bottom)
        // One degree of latitude along the equator's meridian is about 110574 m, accepted within 5
        // m.
        assertEquals(110574.0, MapUtils.calculateDistance(LatLng(0.0, 0.0), LatLng(1.0, 0.0)), 5.0)
        // A null URL gives an empty string; otherwise the test expects a resize query carrying the
        // width and height to be appended.
        assertEquals("", ImageUrlUtil.buildResizedUrl(null, 1, 1))
        assertEquals("https://img.example/a.png?x-s3-process=image/resize,m_fixed,w_100,h_50",
            ImageUrlUtil.buildResizedUrl("https://img.example/a.png", 100, 50))
    }
}
