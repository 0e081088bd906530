/*
 * Moves or animates a map camera to a point, optionally with a zoom, and chains a marker animation
 * into confirming a selected POI. Every camera method returns early on a null map or target. Each
 * one calls stopAnimation before moving, so a running animation cannot carry on past the new
 * target. Animated moves pass a duration of 100 and no callback to animateCamera, and log the
 * center read before the move. animateCameraTo is a shortcut into moveCameraWithOptions without a
 * zoom change.
 */
package com.didi.sdk.map.common.base.fortyfivenovnblek;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.log.LogFactory;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.poi.select.PoiSelectHandler;
import com.didi.sdk.map.common.base.widget.CommonPoiSelectMarkerView;
import com.didi.sdk.util.UiThreadHandler;
import com.sdk.poibase.PoiBaseLog;

public class MapCameraUtils {

    private static final String LOG_TAG = "fortyfiveujothqni";

    public static void animateCameraTo(final Map map, final LatLng latLng) {
        moveCameraWithOptions(map,latLng,true,false);
    }

    public static void moveCameraTo(Map map, LatLng targetLatLng, boolean animated) {
        if (targetLatLng == null || map == null) {
            return;
        }
        map.stopAnimation();
        if (!animated) {
            map.moveCamera(CameraUpdateFactory.newLatLng(targetLatLng));
        } else {
            // The center is read before animateCamera only so the log can show where the move
            // started.
            LatLng mapTarget = map.getCameraPosition().target;
            map.animateCamera(CameraUpdateFactory.newLatLng(targetLatLng), 100, null);
            PoiBaseLog.log(LOG_TAG, "map center before moveCamera--target：" + mapTarget +
                "--- latLng：" + targetLatLng);
        }
    }

    /**
     * Example: mapZoom 0 with animated false lands at zoom 18, and with animated true at zoom 15.
     * A mapZoom of 12 is used as given either way.
     */
    public static void moveCameraWithZoom(Map map, LatLng targetLatLng, boolean animated, float mapZoom) {
        if (targetLatLng == null || map == null) {
            return;
        }
        map.stopAnimation();
        if (!animated) {
            // mapZoom <= 0 means "use a default", but the default differs by branch: 18 when not
            // animated, 15 when animated.
            if (mapZoom > 0) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, mapZoom));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 18f));
            }
        } else {
            LatLng mapTarget = map.getCameraPosition().target;
            if (mapZoom > 0) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, mapZoom), 100, null);
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 15f), 100, null);
            }
            PoiBaseLog.log(LOG_TAG, "map center before moveCamera--target：" + mapTarget + "--- latLng：" + targetLatLng);
        }
    }

    /**
     * Runs on the UI thread after delayTime, and does nothing if poiMarker is null. The selected
     * POI and the camera center are read when the marker animation ends, not when the task is
     * posted, so the confirm applies to whatever is selected at that moment.
     */
    public static void showMarkerThenConfirm(final Map map, final HpCommonPoiMarker poiMarker, final PoiSelectHandler poi, long delayTime) {
        UiThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (poiMarker != null) {
                    poiMarker.playAnimation(new CommonPoiSelectMarkerView.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            LatLng poiLatLng = new LatLng(poi.getSelectedPoi().base_info.lat,
                                    poi.getSelectedPoi().base_info.lng);
                            LatLng mapTarget = map.getCameraPosition().target;
                            // Confirms only when the camera still sits on the POI within
                            // isSameLocation's tolerance and the handler allows it. If the map was
                            // dragged away during the delay or the animation, the confirm is
                            // skipped.
                            if (null != mapTarget
                                    && GeoUtils.isSameLocation(poiLatLng, mapTarget)
                                    && poi.canConfirm()) {
                                poi.confirm();
                            }
                        }
                    });
                }
            }
        }, delayTime);
    }

    /**
     * isSmoothMove sets zoom 18 in both the instant and the animated branch. Without it, the
     * current zoom is kept.
     */
    public static void moveCameraWithOptions(Map map, LatLng targetLatLng, boolean animated,
                                             boolean isSmoothMove) {
        if (targetLatLng == null || map == null) {
            return;
        }
        map.stopAnimation();
        if (!animated) {
            if (isSmoothMove) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 18f));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLng(targetLatLng));
            }
        } else {
            LogFactory.getLogger(LOG_TAG).info("animateCamera " + targetLatLng, new Object[0]);
            LatLng mapCenterBeforeAnim = map.getCameraPosition().target;
            LogFactory.getLogger(LOG_TAG).info("map center before moveCamera:" + mapCenterBeforeAnim, new Object[0]);
            if (isSmoothMove) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 18f), 100, null);
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLng(targetLatLng), 100, null);
            }
            // Read right after animateCamera returns, and used only for the log.
            LatLng mapCenterAfterAnim = map.getCameraPosition().target;
            LogFactory.getLogger(LOG_TAG).info("map center after moveCamera:" + mapCenterAfterAnim, new Object[0]);
        }
    }


}
