/*
 * Reads location-SDK settings from remote toggles each time a getter is called, with nothing
 * cached between calls. The boolean getters return a toggle's on state. The parameter getters
 * return fixed defaults while a toggle is off. While it is on, they read each param through
 * getParam, which falls back to the same default when a key is missing or can't be parsed.
 */
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.apollo.sdk.SdkToggle;
import com.didichuxing.apollo.sdk.Apollo;

/**
 * 定位SDK的 Apollo 配置
 */
public class ApolloProxy {
    private static final ApolloProxy INSTANCE = new ApolloProxy();
    private volatile String channelTag = "";

    /** 合法经纬度范围 */
    public static class RestrictLatLngArea {
        public boolean enabled;
        /**
         * These defaults cover the whole globe, so a fresh instance with enabled false restricts
         * nothing.
         */
        public double minLng = -180d;
        public double maxLng = 180d;
        public double minLat = -90d;
        public double maxLat = 90d;
        public int sampleRate;
    }

    /** 系统位置多级缓存参数 */
    public static class SysLocCacheParams {
        public boolean enabled;
        public int historySize = 10;
        public int maxCount = 10;
        public int recentMaxAgeMs = 30000;
        public int candidateMaxAgeMs = 30000;
        public int minStableSize = 3;
        public float minAccuracy = 0f;
        public double replaceDistanceMeters = 5d;
        public double maxSpeed = 50d;
        public int candidateThreshold = 0;
    }

    public static ApolloProxy getInstance() {
        return INSTANCE;
    }

    private static SdkToggle toggle(String name) {
        return Apollo.getToggle(name);
    }

    public boolean isLocateModeSwitchable() {
        return toggle("locsdk_locate_mode_switchable").allow();
    }

    public boolean isFlpEnabled() {
        return toggle("locsdk_flp_enabled").allow();
    }

    public void setChannelTag(String channel) {
        channelTag = channel == null ? "" : channel;
    }

    public static long getDriftThresholdMillis() {
        SdkToggle t = toggle("locsdk_drift_threshold");
        // getParam returns an Integer here because the default 5000 is an int, and it is widened
        // to long on return. A param "8000" gives 8000, and an off toggle gives 5000.
        return t.allow() ? t.getExperiment().getParam("millis", 5000) : 5000L;
    }

    public static RestrictLatLngArea getRestrictLatLngArea() {
        RestrictLatLngArea area = new RestrictLatLngArea();
        SdkToggle t = toggle("locsdk_restrict_latlng_area");
        if (t.allow()) {
            area.enabled = true;
            area.minLng = t.getExperiment().getParam("min_lng", -180d);
            area.maxLng = t.getExperiment().getParam("max_lng", 180d);
            area.minLat = t.getExperiment().getParam("min_lat", -90d);
            area.maxLat = t.getExperiment().getParam("max_lat", 90d);
            // sample_rate is read as an int. enabled is true whenever the toggle is on, even if no
            // bounds are given.
            area.sampleRate = t.getExperiment().getParam("sample_rate", 0);
        }
        return area;
    }

    public static SysLocCacheParams getSysLocCacheParams() {
        SysLocCacheParams p = new SysLocCacheParams();
        SdkToggle t = toggle("locsdk_sys_loc_cache");
        if (t.allow()) {
            p.enabled = true;
            // The defaults passed here repeat the field values, so an on toggle without a key
            // leaves that field at what the constructor set.
            p.historySize = t.getExperiment().getParam("history_size", p.historySize);
            p.maxCount = t.getExperiment().getParam("max_count", p.maxCount);
            p.recentMaxAgeMs = t.getExperiment().getParam("recent_max_age_ms", p.recentMaxAgeMs);
            p.candidateMaxAgeMs = t.getExperiment().getParam("candidate_max_age_ms", p.candidateMaxAgeMs);
            p.minStableSize = t.getExperiment().getParam("min_stable_size", p.minStableSize);
            p.minAccuracy = t.getExperiment().getParam("min_accuracy", 0f);
            p.replaceDistanceMeters = t.getExperiment().getParam("replace_distance", 5d);
            p.maxSpeed = t.getExperiment().getParam("max_speed", 50d);
            p.candidateThreshold = t.getExperiment().getParam("candidate_threshold", 0);
        }
        return p;
    }
}
