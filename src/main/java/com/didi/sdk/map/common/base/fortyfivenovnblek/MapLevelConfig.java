/*
 * Supplies zoom levels and snap rates for map point picking. Values come from ApolloClient remote
 * toggles when a toggle is allowed, and from built-in constants otherwise. getAdsorbRate drops
 * from 0.05 to 0.01 after the first drag. getSyncDepartureAdsorbRate reads a separate rate for
 * each drag count from its own toggle.
 */
package com.didi.sdk.map.common.base.fortyfivenovnblek;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.Toggle;

public class MapLevelConfig {
    public static final String LOG_TAG = "fortyfiveuvwku";
    //地图中心点所在地图级别
    public static final float FALLBACK_MAP_LEVEL = 14f;
    public static final float DEFAULT_OVERLAY_MAP_LEVEL = 15F;

    /**
     * 自动吸附rate
     */
    private static final float DEFAULT_ADSORB_RATE = 0.05f;

    public static final String NORMAL_MAP_LEVEL_KEY = "normal_maplevel";
    public static final String SHOW_POI_MAP_LEVEL_KEY = "show_poi_maplevel";
    public static final String MIN_MAPLEVEL_KEY = "min_maplevel";

    private static final float DEFAULT_MAP_LEVEL = 17F;


    /**
     * An empty type gives 17. Otherwise the fallback is 17 for normal_maplevel, matched ignoring
     * case, and 14 for any other type. With the toggle allowed, a parameter named by the type
     * overrides the fallback. Example: show_poi_maplevel with the toggle off returns 14.
     */
    public static float getBestViewMapLevel(String maplevelType) {
        if (TextUtils.isEmpty(maplevelType)) {
            return DEFAULT_MAP_LEVEL;
        }
        Toggle toggle = ApolloClient.getToggle("map_dropoff_confirm_bestview_maplevel_Android");
        if (toggle.allow()) {
            // The cast needs the stored parameter to be a Float.
            return (Float) toggle.getParams().getParam(maplevelType, NORMAL_MAP_LEVEL_KEY.equalsIgnoreCase(maplevelType) ? DEFAULT_MAP_LEVEL : FALLBACK_MAP_LEVEL);
        } else {
            return NORMAL_MAP_LEVEL_KEY.equalsIgnoreCase(maplevelType) ? DEFAULT_MAP_LEVEL : FALLBACK_MAP_LEVEL;
        }
    }

    public static float getOverlayMapLevel() {
        float mapLevel = DEFAULT_OVERLAY_MAP_LEVEL;
        Toggle toggle = ApolloClient.getToggle("map_dropoff_confirm_overlay_maplevel_Android");
        if (toggle.allow()) {
            // A toggle-supplied show_poi_maplevel replaces the default of 15. Otherwise 15 is
            // returned.
            mapLevel = (Float) toggle.getParams().getParam(SHOW_POI_MAP_LEVEL_KEY, mapLevel);
        }
        return mapLevel;
    }

    public static boolean isRoamPickUpFoldEnabled() {
        Toggle toggle = ApolloClient.getToggle("roam_mapPickUpTitle_foldStrategy");
        return toggle.allow();
    }


    /**
     * 微调-自动吸附
     *
     * @param mapdragTimes 地图移动次数
     */
    public static float getAdsorbRate(int mapdragTimes) {
        // Any nonzero count, negative ones included, gets 0.01. The initial DEFAULT_ADSORB_RATE is
        // always overwritten.
        float nearestRate = DEFAULT_ADSORB_RATE;
        if (mapdragTimes == 0) {
            nearestRate = 0.05f;
        } else {
            nearestRate = 0.01f;
        }
        MapBaseUtils.log(LOG_TAG, "getAdosorbRate =--nearestRate=" + nearestRate + "--mapdragTimes=" + mapdragTimes);
        return nearestRate;
    }

    /**
     * 同步上车点 - 自动吸附
     */
    public static float getSyncDepartureAdsorbRate(int mapdragTimes) {
        float nearestRate = DEFAULT_ADSORB_RATE;
        final String MAX_RANGE = "max_range";
        final String MIDDLE_RANGE = "middle_range";
        final String MIN_RANGE = "min_range";
        String maxRateStr;
        String middleRateStr;
        String minRateStr;


        Toggle switchToggle = ApolloClient.getToggle("map_alter_pickup_point_510");
        // With the toggle off, every drag count returns 0.05. With it on, counts 0, 1 and above 1
        // read max_range, middle_range and min_range, which default to 0.05, 0.01 and 0.00. A
        // negative count keeps 0.05.
        if (switchToggle.allow()) {
            //第一次距离 5%， 第二次距离 1%，三次以上 0%
            if (mapdragTimes == 0) {
                maxRateStr = (String) switchToggle.getParams().getParam(MAX_RANGE, "0.05");
                // Values are stored as strings and parsed, so a non-numeric value makes
                // Float.parseFloat throw NumberFormatException.
                nearestRate = Float.parseFloat(maxRateStr);
            } else if (mapdragTimes == 1) {
                middleRateStr = (String) switchToggle.getParams().getParam(MIDDLE_RANGE, "0.01");
                nearestRate = Float.parseFloat(middleRateStr);
            } else if (mapdragTimes > 1) {
                minRateStr = (String) switchToggle.getParams().getParam(MIN_RANGE, "0.00");
                nearestRate = Float.parseFloat(minRateStr);
            }

        }

        MapBaseUtils.log(LOG_TAG, "getSyncDepartureAdosorbRate-toggle.allow()=" + switchToggle.allow() + "--nearestRate=" + nearestRate + "--mapdragTimes=" + mapdragTimes);
        return nearestRate;
    }

}
