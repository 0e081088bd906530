package com.didi.tools.performance.launch;

import com.didi.tools.performance.PerfKeys;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends launch and page timings to Omega: launches under tech_dagger_launch, other events and
 * module durations under tech_dagger_page.
 */
public class LaunchMonitor {

    public static void reportLaunch(Map<String, Object> args) {
        OmegaSDK.trackEvent(PerfKeys.TECH_DAGGER_LAUNCH, args);
    }

    public static void reportEvent(Map<String, Object> args) {
        OmegaSDK.trackEvent(PerfKeys.TECH_DAGGER_PAGE, args);
    }

    public static void reportDuration(String module, long duration) {
        Map<String, Object> args = new HashMap<>();
        args.put(PerfKeys.NAME, module);
        args.put(PerfKeys.TOTAL_COST, duration);
        OmegaSDK.trackEvent(PerfKeys.TECH_DAGGER_PAGE, args);
    }
}
