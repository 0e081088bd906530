package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.apollo.sdk.fortyfivebcxgkc;
import com.didichuxing.apollo.sdk.fortyfiveuvwku_2;

/**
 * 定位SDK的 Apollo 配置
 */
public class ApolloProxy {
    private static final ApolloProxy INSTANCE = new ApolloProxy();
    private volatile String channelTag = "";

    /** 合法经纬度范围 */
    public static class RestrictLatLngArea {
        public boolean enabled;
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

    private static fortyfivebcxgkc toggle(String name) {
        return fortyfiveuvwku_2.fortyfiveuvwku(name);
    }

    public boolean isLocateModeSwitchable() {
        return toggle("locsdk_locate_mode_switchable").fortyfivexztxtrjyl();
    }

    public boolean isFlpEnabled() {
        return toggle("locsdk_flp_enabled").fortyfivexztxtrjyl();
    }

    public void setChannelTag(String channel) {
        channelTag = channel == null ? "" : channel;
    }

    public static long getDriftThresholdMillis() {
        fortyfivebcxgkc t = toggle("locsdk_drift_threshold");
        return t.fortyfivexztxtrjyl() ? t.fortyfivehteiibf().fortyfiveuvwku("millis", 5000) : 5000L;
    }

    public static RestrictLatLngArea getRestrictLatLngArea() {
        RestrictLatLngArea area = new RestrictLatLngArea();
        fortyfivebcxgkc t = toggle("locsdk_restrict_latlng_area");
        if (t.fortyfivexztxtrjyl()) {
            area.enabled = true;
            area.minLng = t.fortyfivehteiibf().fortyfiveuvwku("min_lng", -180d);
            area.maxLng = t.fortyfivehteiibf().fortyfiveuvwku("max_lng", 180d);
            area.minLat = t.fortyfivehteiibf().fortyfiveuvwku("min_lat", -90d);
            area.maxLat = t.fortyfivehteiibf().fortyfiveuvwku("max_lat", 90d);
            area.sampleRate = t.fortyfivehteiibf().fortyfiveuvwku("sample_rate", 0);
        }
        return area;
    }

    public static SysLocCacheParams getSysLocCacheParams() {
        SysLocCacheParams p = new SysLocCacheParams();
        fortyfivebcxgkc t = toggle("locsdk_sys_loc_cache");
        if (t.fortyfivexztxtrjyl()) {
            p.enabled = true;
            p.historySize = t.fortyfivehteiibf().fortyfiveuvwku("history_size", p.historySize);
            p.maxCount = t.fortyfivehteiibf().fortyfiveuvwku("max_count", p.maxCount);
            p.recentMaxAgeMs = t.fortyfivehteiibf().fortyfiveuvwku("recent_max_age_ms", p.recentMaxAgeMs);
            p.candidateMaxAgeMs = t.fortyfivehteiibf().fortyfiveuvwku("candidate_max_age_ms", p.candidateMaxAgeMs);
            p.minStableSize = t.fortyfivehteiibf().fortyfiveuvwku("min_stable_size", p.minStableSize);
            p.minAccuracy = t.fortyfivehteiibf().fortyfiveuvwku("min_accuracy", 0f);
            p.replaceDistanceMeters = t.fortyfivehteiibf().fortyfiveuvwku("replace_distance", 5d);
            p.maxSpeed = t.fortyfivehteiibf().fortyfiveuvwku("max_speed", 50d);
            p.candidateThreshold = t.fortyfivehteiibf().fortyfiveuvwku("candidate_threshold", 0);
        }
        return p;
    }
}
