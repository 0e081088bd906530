/*
 * Covers map helpers in this package: tolerant and exact location comparison, distance in metres,
 * coordinate-system names per map vendor, zoom choices in MapCameraUtils, delayed marker
 * confirmation, map levels and rates read from remote toggles, sensing-range checks scaled to
 * screen width, and fixed thresholds. The toggle test clears ApolloServer and refreshes Apollo
 * before and after, so defaults are seen first and overrides do not leak into other tests.
 */
package com.didi.sdk.map.common.base.fortyfivenovnblek

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.didi.common.map.Map
import com.didi.common.map.MapVendor
import com.didi.common.map.model.LatLng
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker
import com.didi.sdk.map.common.base.poi.select.PoiSelectHandler
import com.didi.sdk.util.DisplayUtils
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapBaseTest {

    @Test
    fun geoHelpersUseToleranceAndMetres() {
        // A gap of 0.000009 degrees on both axes counts as the same place, while 0.00002 in
        // latitude does not; isExactSameLocation rejects even the smaller gap.
        assertTrue(GeoUtils.isSameLocation(LatLng(30.0, 114.0), LatLng(30.000009, 114.000009)))
        assertFalse(GeoUtils.isSameLocation(LatLng(30.0, 114.0), LatLng(30.00002, 114.0)))
        assertFalse(GeoUtils.isExactSameLocation(LatLng(30.0, 114.0), LatLng(30.000009, 114.0)))
        // One degree of latitude is about 111.19 km, so the 30 to 31 degree span is expected to be
        // 111190 metres within 100.
        assertEquals(111190.0, GeoUtils.calculateDistance(114.0, 30.0, 114.0, 31.0), 100.0)
        assertEquals("wgs84", GeoUtils.getCoordinateSystem(MapVendor.GOOGLE))
        // The GOOGLE vendor maps to wgs84, and a null vendor falls back to gcj02.
        assertEquals("gcj02", GeoUtils.getCoordinateSystem(null))
    }

    @Test
    fun cameraMovesAndMarkerConfirm() {
        val map = Map()
        val target = LatLng(30.0, 114.0)
        // A zoom of 0 is replaced by a default, 18 when the third argument is false and 15 when it
        // is true, while an explicit 12 is kept.
        MapCameraUtils.moveCameraWithZoom(map, target, false, 0f)
        assertEquals(18f, map.cameraPosition.zoom)
        MapCameraUtils.moveCameraWithZoom(map, target, false, 12f)
        assertEquals(12f, map.cameraPosition.zoom)
        MapCameraUtils.moveCameraWithZoom(map, LatLng(31.0, 115.0), true, 0f)
        assertEquals(15f, map.cameraPosition.zoom)
        // animateCameraTo changes only the target and keeps the zoom of 15 left by the previous
        // move.
        MapCameraUtils.animateCameraTo(map, target)
        assertEquals(target, map.cameraPosition.target)
        assertEquals(15f, map.cameraPosition.zoom)
        MapCameraUtils.moveCameraWithOptions(map, target, false, true)
        assertEquals(18f, map.cameraPosition.zoom)
        // animationCount counts animated moves; exactly two of the five camera calls so far
        // animated.
        assertEquals(2, map.animationCount)

        val poi = PoiSelectHandler()
        poi.setSelectedPoi(RpcPoi().apply { base_info = RpcPoiBaseInfo().apply { lat = 30.0; lng = 114.0 } })
        // Confirmation runs after the given 100 ms delay, so the main looper is advanced 200 ms
        // before the check.
        MapCameraUtils.showMarkerThenConfirm(map, HpCommonPoiMarker(), poi, 100)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertTrue(poi.isConfirmed)

        val far = PoiSelectHandler()
        far.setSelectedPoi(RpcPoi().apply { base_info = RpcPoiBaseInfo().apply { lat = 31.0; lng = 114.0 } })
        // A selected point one degree north of the camera target (30, 114) is not confirmed, even
        // with no delay.
        MapCameraUtils.showMarkerThenConfirm(map, HpCommonPoiMarker(), far, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(far.isConfirmed)
    }

    @Test
    fun levelsAdsorbRangeAndThresholds() {
        // With empty toggles the built-in defaults apply: 17 and 14 for the two best-view keys, 15
        // for the overlay level and 0.05 as the sync-departure rate for type 1.
        ApolloServer.clear()
        Apollo.refresh()
        assertEquals(17f, MapLevelConfig.getBestViewMapLevel("normal_maplevel"))
        assertEquals(14f, MapLevelConfig.getBestViewMapLevel("min_maplevel"))
        assertEquals(15f, MapLevelConfig.getOverlayMapLevel())
        assertEquals(0.05f, MapLevelConfig.getSyncDepartureAdsorbRate(1))
        ApolloServer.put("map_dropoff_confirm_bestview_maplevel_Android", true, mapOf("min_maplevel" to 12.5))
        ApolloServer.put("map_dropoff_confirm_overlay_maplevel_Android", true, mapOf("show_poi_maplevel" to 16))
        // middle_range is given as the string "0.2" and still read as 0.2f; type 2 then gets 0,
        // and adsorb types 0 and 3 get 0.05 and 0.01.
        ApolloServer.put("map_alter_pickup_point_510", true, mapOf("middle_range" to "0.2"))
        Apollo.refresh()
        assertEquals(12.5f, MapLevelConfig.getBestViewMapLevel("min_maplevel"))
        assertEquals(16f, MapLevelConfig.getOverlayMapLevel())
        assertEquals(0.2f, MapLevelConfig.getSyncDepartureAdsorbRate(1))
        assertEquals(0f, MapLevelConfig.getSyncDepartureAdsorbRate(2))
        assertEquals(0.05f, MapLevelConfig.getAdsorbRate(0))
        assertEquals(0.01f, MapLevelConfig.getAdsorbRate(3))

        val ctx = RuntimeEnvironment.getApplication()
        // Sensing distances are measured against screen width in pixels; with the 0.2 rate still
        // set, 0.2 of the width is inside the sync-departure range, while 0.02 of it is outside
        // for the destination type.
        val w = DisplayUtils.getScreenWidth(ctx).toDouble()
        assertTrue(SensingChecker.isWithinSensingRange(w * 0.2, 1, ctx, SensingChecker.SYNC_DEPARTURE_SENSING_TYPE))
        assertFalse(SensingChecker.isWithinSensingRange(w * 0.02, 1, ctx, SensingChecker.DESTINATION_SENSING_TYPE))
        assertTrue(SensingChecker.isWithinSensingRange(w * 0.05, 0, ctx, null))
        // A negative distance, or a null context, is reported as out of range.
        assertFalse(SensingChecker.isWithinSensingRange(-1.0, 0, ctx, null))
        assertFalse(SensingChecker.isWithinSensingRange(0.0, 0, null, null))
        ApolloServer.clear()
        Apollo.refresh()

        // Types 1 to 5 map to fixed thresholds, the unknown type 11 gives 0, and the distance
        // bounds are 30 and 120.
        assertEquals(listOf(85, 90, 100, 95, 95), (1..5).map { MapThresholds.getThresholdByType(it) })
        assertEquals(0, MapThresholds.getThresholdByType(11))
        assertEquals(30 to 120, MapThresholds.getMinDistance() to MapThresholds.getMaxDistance())
    }
}
