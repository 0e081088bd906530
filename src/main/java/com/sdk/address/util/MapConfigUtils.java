/*
 * Reads remote feature toggles from ApolloClient. Each getter falls back to a constant default
 * when its toggle is not allowed, and otherwise reads a parameter from the toggle's experiment.
 * getSugFailCount and getCitySavedCount share the gray_map_use_recsug_cache toggle and differ only
 * in the parameter name they read. Nothing is cached, so every call queries the toggle again and
 * can return a new value after a remote change.
 */
package com.sdk.address.util;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.Toggle;

/**
 * 地图相关灰度开关：
 * 1、首次地图视图自动最佳视野地图Level
 * 2、地图原生拖动地图事件灰度
 */
public class MapConfigUtils {
    // 地图自动最佳视野灰度开关
    private static final String bestViewMapLevelKey = "map_confirmstart_bestview_maplevel_android";
    // RecSug缓存灰度开关
    private static final String grayMapUseRecsugCacheKey = "gray_map_use_recsug_cache";

    /**
     * Experiment parameter names, each read from its toggle's experiment.
     */
    private static final String normalMapLevelKey = "normal_maplevel";
    private static final String sugFailCountKey = "sugfailcount";
    private static final String citySavedCountKey = "citysavedcount";

    private static final String dropoffConfirmEntranceWaypointKey = "map_dropoff_confirm_entrance_waypoint";

    /**
     * Used both as the fallback and as the parameter default, so either path yields 3 unless the
     * remote value is set.
     */
    private static int defaultSugFailCount = 3;
    private static int defaultCitySavedCount = 3;

    private static final float defaultMapLevel = 17f;

    /**
     * 获取首次地图视图自动最佳视野地图Level灰度
     *
     * @return 如：17
     */
    public static float getBestViewMapLevel() {
        float mapLevel = defaultMapLevel;

        Toggle toggle = ApolloClient.getToggle(bestViewMapLevelKey);
        if (toggle.allow()) {
            // An allowed toggle with no normal_maplevel parameter still yields 17.
            mapLevel = toggle.getExperiment().getParam(normalMapLevelKey, defaultMapLevel).floatValue();
        }

        return mapLevel;
    }

    /**
     * 是否使用地图原生拖动事件进行地图拖动
     *
     * @return true 当前能使用地图原生事件实现
     */
    public static boolean isNativeMapEndDragEnabled() {
        // The key has the same text as AddressConstants.nativeMapEndDragMap.
        return ApolloClient.getToggle("native_map_end_drag_map").allow();
    }

    /**
     * 是否能使用sug缓存
     *
     * @return true 当前能使用sug缓存功能
     */
    public static boolean isRecSugCacheEnabled() {
        // 默认开启
        boolean enabled = true;

        Toggle toggle = ApolloClient.getToggle(grayMapUseRecsugCacheKey);

        return enabled;
    }

    /**
     * 可用sug缓存额度
     *
     * @return 如 3
     */
    public static int getSugFailCount() {
        int count = defaultSugFailCount;

        Toggle toggle = ApolloClient.getToggle(grayMapUseRecsugCacheKey);
        if (toggle.allow()) {
            // An allowed toggle that lacks the sugfailcount parameter returns the default of 3.
            count = toggle.getExperiment().getParam(sugFailCountKey, defaultSugFailCount);
        }

        return count;
    }

    /**
     * 最多缓存多少个城市
     *
     * @return 如 3
     */
    public static int getCitySavedCount() {
        int count = defaultCitySavedCount;

        Toggle toggle = ApolloClient.getToggle(grayMapUseRecsugCacheKey);
        if (toggle.allow()) {
            // Same toggle as getSugFailCount, but read through the citysavedcount parameter.
            count = toggle.getExperiment().getParam(citySavedCountKey, defaultCitySavedCount);
        }

        return count;
    }

    public static boolean isMapLogoViewEnabled() {
        return ApolloClient.getToggle("gray_map_logo_view").allow();
    }

    public static boolean isAssistantRecShowEnabled() {
        return ApolloClient.getToggle("gray_map_assistant_recshow").allow();
    }

    /**
     * 当前dropoff页面是否使用新版本
     */
    public static boolean isDropoffConfirmNewEnabled() {
        Toggle toggle = ApolloClient.getToggle("wyc_old_and_new_dropoff_confirm_NA_switch");

        if (toggle.allow()) {
            // Only a parameter value of exactly 1 selects the new page. A missing parameter reads
            // as 0, and a toggle that is not allowed returns false.
            Integer isNew = toggle.getExperiment().getParam("is_new", 0);

            return isNew == 1;
        }

        return false;
    }

}
