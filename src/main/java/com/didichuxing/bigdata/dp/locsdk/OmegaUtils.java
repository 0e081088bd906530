/*
 * Analytics helpers: a per-mille sampling check, and a network-state event sent through the
 * analytics SDK's trackEvent.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 定位SDK埋点
 */
public class OmegaUtils {
    private static final Random RANDOM = new Random();

    /**
     * 千分比抽样
     */
    public static boolean shouldTrack(int sampleRate) {
        // nextInt(1000) yields 0 to 999, so a rate of 250 passes about 25% of calls. A rate of
        // 1000 or more always passes, and 0 or less never does.
        return sampleRate >= 1000 || (sampleRate > 0 && RANDOM.nextInt(1000) < sampleRate);
    }

    public static void reportNetworkState(boolean online, String bizName, String bizState, Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("online", online ? 1 : 0);
        params.put("biz_name", bizName);
        params.put("biz_state", bizState);
        params.put("net_type", Utils.getNetworkType(context));
        Omega.trackEvent("map_locsdk_network_state_bt", params);
    }
}
