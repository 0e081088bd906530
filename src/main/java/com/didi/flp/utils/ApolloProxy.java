/*
 * Reads fusion-location settings from Apollo toggles. The fusion config and the network-check
 * params are built on first request and cached in the singleton, while the Wi-Fi navigation switch
 * is read afresh on each call.
 */
package com.didi.flp.utils;

import com.didichuxing.apollo.sdk.SdkToggle;
import com.didichuxing.apollo.sdk.Apollo;

/**
 * 融合定位的 Apollo 配置
 */
public class ApolloProxy {
    private static final ApolloProxy INSTANCE = new ApolloProxy();

    /** 融合定位参数 */
    public static class Config {
        public boolean gnssListenerEnabled;
        public boolean wgs84Output;
        public boolean isUseGnss;
        public int fusionVersion;
        public boolean is84;
    }

    /** 网络连通性检测参数 */
    public static class NetworkCheckParams {
        public boolean enabled;
        public long checkIntervalMs = 60000L;
    }

    private volatile Config config;
    private volatile NetworkCheckParams networkCheckParams;

    public static ApolloProxy getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        if (config == null) {
            Config c = new Config();
            SdkToggle toggle = Apollo.getToggle("loc_flp_v3_config");
            // A closed toggle leaves every flag false and fusionVersion 0.
            if (toggle.allow()) {
                // Only a param of exactly 1 turns a flag on; 0, 2 or a missing param leave it off.
                c.gnssListenerEnabled = toggle.getExperiment().getParam("gnss_listener", 0) == 1;
                c.wgs84Output = toggle.getExperiment().getParam("wgs84_output", 0) == 1;
                c.isUseGnss = toggle.getExperiment().getParam("use_gnss", 0) == 1;
                c.fusionVersion = toggle.getExperiment().getParam("fusion_version", 0);
                c.is84 = toggle.getExperiment().getParam("is_84", 0) == 1;
            }
            // Cached even when the toggle is closed, so the toggle is not asked again.
            config = c;
        }
        return config;
    }

    public NetworkCheckParams getNetworkCheckParams() {
        if (networkCheckParams == null) {
            NetworkCheckParams p = new NetworkCheckParams();
            SdkToggle toggle = Apollo.getToggle("loc_network_check_config");
            // The check is on exactly when the toggle is allowed; the interval stays 60000 ms
            // unless the experiment gives another value.
            if (toggle.allow()) {
                p.enabled = true;
                p.checkIntervalMs = toggle.getExperiment().getParam("check_interval_ms", 60000);
            }
            networkCheckParams = p;
        }
        return networkCheckParams;
    }

    public static boolean isWifiLocationNavOpen() {
        return Apollo.getToggle("loc_wifi_location_nav").allow();
    }
}
