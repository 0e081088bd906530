/*
 * Counts fixes handed to the navigation listener and reports them in two steps. reportNavOmega()
 * snapshots the count and the first and last fix times into a pending map. flushNavOmega() tracks
 * that map as one event and restarts the count. All state is static and guarded by the class lock.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * 输出给导航的定位点统计：reportNavOmega 汇总，flushNavOmega 上报并清零
 */
public class LocOutToNavOmegaUtils {
    private static int navCount;
    private static long firstTime;
    private static long lastTime;
    private static Map<String, Object> pending;

    public static synchronized void onNavLocation(long time) {
        if (navCount == 0) {
            firstTime = time;
        }
        navCount++;
        lastTime = time;
    }

    public static synchronized void reportNavOmega() {
        if (navCount == 0) {
            return;
        }
        pending = new HashMap<>();
        pending.put("nav_loc_count", navCount);
        pending.put("first_time", firstTime);
        pending.put("last_time", lastTime);
    }

    public static synchronized void flushNavOmega() {
        if (pending != null) {
            Omega.trackEvent("map_locsdk_out_to_nav_bt", pending);
            pending = null;
        }
        // The count resets even when nothing was pending.
        navCount = 0;
    }
}
