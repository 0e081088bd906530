/*
 * Counts location callbacks from the algorithm and records each gap of at least 1500 ms between
 * consecutive callback timestamps. Once 15 minutes of location time have passed since the last
 * upload, it reports the count and the gaps through OmegaSDK. All state is static and advanced
 * only by onLocation. The first callback seen while lastOmegaUploadTime is zero only starts the
 * window and uploads nothing.
 */
package com.didi.flp.v2.fortyfivexztxtrjyl;

import com.didi.flp.utils.FlpLogger;
import com.didi.flp.v2.FlpContext;
import com.didi.vdr.VdrConfig;
import com.didi.vdr.entity.DidiVDRLocation;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didichuxing.security.safecollector.DeviceFacts;
import com.didichuxing.security.safecollector.DeviceInfo;

import java.util.HashMap;

/**
 * 统计算法回调次数及间隔不小于1500ms 的情况，每15分钟上报一次
 */
public class AlgoReceiveReporter {
    public static final String eventName = "pub_loc_receive_from_algo_bt";
    //小于此回调时间的，认为是正常
    public static final long MIN_DELAY_MS = 1500;

    /**
     * Window length in location-timestamp milliseconds: 1000 * 60 * 15 = 900000.
     */
    public static final long reportIntervalMs = 1000 * 60 * 15;

    public static long lastLocationTs;
    public static int locTotalCount;

    public static long lastOmegaUploadTime;

    /**
     * Keyed by the earlier callback's timestamp, with the gap as value. For example, callbacks at
     * 10000 and 12000 store 10000 -> 2000, while 10000 and 11000 store nothing; a repeated earlier
     * timestamp overwrites its entry.
     */
    public static HashMap<Long, Long> delayInfo = new HashMap<>();

    public static void resetTimes() {
        lastOmegaUploadTime = 0L;
        lastLocationTs = 0L;
    }

    public static void resetCounts() {
        locTotalCount = 0;
        delayInfo.clear();
    }

    public static void onLocation(DidiVDRLocation location) {
        locTotalCount++;
        long ts = location.ts;

        // A zero lastLocationTs means there is no previous callback, so the first one after
        // resetTimes produces no gap.
        if (lastLocationTs > 0L) {
            long delay = ts - lastLocationTs;
            if (delay >= MIN_DELAY_MS) {
                delayInfo.put(lastLocationTs, delay);
            }
        }

        lastLocationTs = location.ts;

        if (lastOmegaUploadTime != 0) {
            // Example: a window started at ts 1000000 reports on the first callback with ts at or
            // above 1900000.
            if (location.ts - lastOmegaUploadTime >= reportIntervalMs) {
                if (VdrConfig.isAlgoReceiveReportEnabled()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("loc_total_count", locTotalCount);
                    if (!delayInfo.isEmpty()) {
                        params.put("delay_info_array", delayInfo.toString());
                    }
                    params.put("device_model", DeviceInfo.getModel());
                    params.put("order_id", FlpContext.orderId);
                    params.put("driver_state", FlpContext.driverState);
                    params.put("is_back_ground", DeviceFacts.isBackground());

                    OmegaSDK.trackEvent(eventName, params);
                }

                // The window restarts even when reporting is disabled, so counts never carry over
                // into the next window.
                lastOmegaUploadTime = location.ts;

                //重新开始计数，进行下一个窗口的数据统计
                resetCounts();
            }
        } else {
            //第一次不上报
            FlpLogger.log("LocRecAlgoOmegaUtils lastOmegaUploadTime is zero,not upload" + location.ts);
            lastOmegaUploadTime = location.ts;
        }
    }

}
