/*
 * Sends a crash-monitor event through OmegaSDK, carrying a caller-chosen key and message plus the
 * device model and wall-clock time. Sending depends on a sampling rate read once from an Apollo
 * toggle. After that first read the rate is cached for the life of the process. A disallowed
 * toggle or a rate of 0 turns uploads off.
 */
package com.didi.flp.v2.fortyfivexztxtrjyl;

import com.didichuxing.apollo.sdk.SdkToggle;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didichuxing.security.safecollector.DeviceInfo;

import java.util.HashMap;

/**
 * crash监控上报工具类
 */
public class CrashMonitorReporter {
    private static final int unknownValue = -1;
    private static final int ZERO = 0;

    public static final String v3ThreadName = "flp_v3_work_thread";
    public static final String eskfThreadName = "eskf_work_thread";

    public static final String internalThreadName = "flp_internal_thread";

    private static final String crashMonitorEventId = "pub_loc_crash_monitor_bt";

    private static final String uploadControlKey = "loc_crash_monitor_omega_upload_control";
    private static final String sampleKey = "sample";

    private static int cachedSample = unknownValue;

    /**
     * The first call fills cachedSample; later calls reuse it, so toggle changes are not picked
     * up. The rate is in thousandths, e.g. 50 uploads about 5% of events, with each call drawn
     * independently.
     */
    private static boolean isUploadEnabled() {
        if (unknownValue == cachedSample) {
            SdkToggle toggle = Apollo.getToggle(uploadControlKey);
            if (toggle.allow()) {
                cachedSample = toggle.getExperiment().getParam(sampleKey, ZERO);
            } else {
                cachedSample = 0;
            }
        }

        if (cachedSample == ZERO || unknownValue == cachedSample) {
            return false;
        }

        return SampleUtils.isSampled(cachedSample);
    }

    /**
     * 数据上报
     *
     * @param threadName 作为上报参数的 key
     * @param message    作为上报参数的 value
     */
    public synchronized static void reportEvent(String threadName, String message) {
        // Because this method is synchronized and is the only caller of isUploadEnabled, the lazy
        // fill of cachedSample happens under one lock.
        if (isUploadEnabled()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(threadName, message);
            params.put("device_model", DeviceInfo.getModel());
            params.put("sys_time_stamp_ms", System.currentTimeMillis());

            OmegaSDK.trackEvent(crashMonitorEventId, params);
        }
    }
}
