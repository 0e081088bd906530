/*
 * Samples system and app memory figures while the driver state is 4 and an order id is set, and
 * sends them as an OmegaSDK event. Timing follows GPS time, not the wall clock. onLocationTime
 * gates on the state and calls collectMemory. collectMemory opens a window at the first fix for
 * each order, waits collectStartDelayMs, then uploads at most once per sampleTimeMs until
 * maxCollectTimeMs has passed. The three timing values stay at -1, which disables collection,
 * until refreshParams loads them from an Apollo toggle. A second toggle gives a per-upload
 * sampling rate, which is cached after its first read.
 */
package com.didi.flp.v2.fortyfivexztxtrjyl;

import android.text.TextUtils;

import com.didi.flp.v2.FlpContext;
import com.didi.vdr.VdrConfig;
import com.didi.vdr.utils.MemoryInfoUtils;
import com.didichuxing.apollo.sdk.SdkToggle;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.loclog.core.LocLogger;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didichuxing.security.safecollector.DeviceFacts;
import com.didichuxing.security.safecollector.DeviceInfo;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 内存数据收集器
 */
public class MemoryCollector {
    /**
     * GPS time at which the current window opened; 0 means no window is open, and onLocationTime
     * sets it to 0 whenever the state is not 4.
     */
    public static long lastCollectTime = 0L;

    public static final String memoryCollectEventId = "pub_loc_memory_collect_bt";

    /**
     * 通过gps时间进行定时抽样，收集内存数据并通过omega上报
     * 起始延迟、定时收集间隔、收集持续时间这三个参数由apollo下发，未下发时不收集
     */
    //定时收集我们描述一个逻辑，延迟收集，定时间隔收集，收集持续时间窗口
    public static void collectMemory(long curTime) {
        // Without an order id nothing runs, not even the window bookkeeping below.
        if (TextUtils.isEmpty(FlpContext.orderId)) {
            return;
        }

        // Restarts the window on the first fix after a reset, or when FlpContext.orderId does not
        // equal lastOrderId.
        if (lastCollectTime == 0L || !TextUtils.equals(FlpContext.orderId, lastOrderId)) {
            lastCollectTime = curTime;
        }

        lastOrderId = FlpContext.orderId;

        // This check comes after the window bookkeeping, so window starts are still tracked while
        // the parameters are unset.
        if (sampleTimeMs <= 0 || maxCollectTimeMs <= 0 || collectStartDelayMs <= 0) {
            return;
        }

        // Example with fetchCollectParams defaults (10000, 180000, 60000) and a window opened at
        // t=0: points strictly between 60000 and 240000 are eligible. A fix at 61000 passes, and
        // the next eligible fix must be later than 71000. lastUploadTime starts at 0, so the first
        // eligible point is not held back by the interval.
        if ((curTime - lastUploadTime) > sampleTimeMs &&
                (curTime - lastCollectTime) > collectStartDelayMs &&
                (curTime - lastCollectTime) < (maxCollectTimeMs + collectStartDelayMs)) {
            // lastUploadTime is still advanced below when the sampling draw fails, so a rejected
            // point waits a full interval, just as an upload does.
            if (shouldCollect()) {
                    HashMap<String, Object> params = new HashMap<>();
                    //系统内存信息
                    String memInfo = MemoryInfoUtils.getMemInfo();
                    double sysTotalMem = -1;
                    double sysAvailableMem = -1;
                    if (!TextUtils.isEmpty(memInfo)) {
                        // Each find() matches one line of memInfo. Only group 1 (MemTotal) and
                        // group 3 (MemAvailable) are read; matches on the other alternatives are
                        // skipped. The variable memFree receives the MemAvailable value, and a
                        // later match overwrites an earlier one.
                        Pattern pattern = Pattern.compile("MemTotal:\\s+(\\d+) kB|MemFree:\\s+(\\d+) kB|MemAvailable:\\s+(\\d+) kB|Buffers:\\s+(\\d+) kB|Cached:\\s+(\\d+) kB"); // 定义正则表达式
                        if (pattern == null) {
                            LocLogger.getInstance().log("MemoryInfoUtils::pattern is null");
                        } else {
                            Matcher matcher = pattern.matcher(memInfo); // 获取 matcher 对象
                            if (matcher == null) {
                                LocLogger.getInstance().log("MemoryInfoUtils::matcher is null");
                            } else {
                                long memFree = -1L;
                                long memTotal = -1L;
                                while(matcher.find()) {
                                    if (matcher.group(1) != null) {
                                        memTotal = Long.parseLong(matcher.group(1));
                                    }

                                    if (matcher.group(3) != null) {
                                        memFree = Long.parseLong(matcher.group(3));
                                    }
                                }

                                // Converts kB to MB with two decimals, e.g. 3881236 kB gives
                                // 3790.27. A line that is never matched stays -1, and -1/1024*100
                                // rounds to 0, so it is reported as 0.0. If memInfo is empty, both
                                // values stay -1.
                                sysTotalMem = (double) Math.round((double) memTotal / 1024d * 100) / 100;
                                sysAvailableMem = (double) Math.round((double) memFree / 1024d * 100) / 100;
                            }
                        }
                    }

                    //应用内存信息
                    double appMemVMHeapLimit = (double) Math.round((double) MemoryInfoUtils.getVmHeapLimit() / (1024d * 1024d) * 100) / 100;
                    double appMemTotalVMHeap = (double) Math.round((double) MemoryInfoUtils.getTotalVmHeap() / (1024d * 1024d) * 100) / 100;
                    double appMemFreeVMHeap = (double) Math.round((double) MemoryInfoUtils.getFreeVmHeap() / (1024d * 1024d) * 100) / 100;
                    double appMemUsedVMHeap = (double) Math.round((double) MemoryInfoUtils.getUsedVmHeap() / (1024d * 1024d) * 100) / 100;
                    double appMemNatiHeap = (double) Math.round((double) MemoryInfoUtils.getNativeHeapSize() / (1024d * 1024d) * 100) / 100;
                    double appMemNatiHeapAlloc = (double) Math.round((double) MemoryInfoUtils.getNativeHeapAllocatedSize() / (1024d * 1024d) * 100) / 100;
                    double appMemNatiHeapFree = (double) Math.round((double) MemoryInfoUtils.getNativeHeapFreeSize() / (1024d * 1024d) * 100) / 100;
                    // Computed from the two already-rounded values and not rounded again, so it
                    // can carry floating-point tails.
                    double appMemNatiHeapUsed = (appMemNatiHeapAlloc - appMemNatiHeapFree);

                    params.put("ad_sys_mem_total", sysTotalMem);
                    params.put("ad_sys_mem_available", sysAvailableMem);
                    params.put("ad_app_mem_vm_heap_limit", appMemVMHeapLimit);
                    params.put("ad_app_mem_total_vm_heap", appMemTotalVMHeap);
                    params.put("ad_app_mem_free_vm_heap", appMemFreeVMHeap);
                    params.put("ad_app_mem_used_vm_heap", appMemUsedVMHeap);
                    params.put("ad_app_mem_nati_heap", appMemNatiHeap);
                    params.put("ad_app_mem_nati_heap_alloc", appMemNatiHeapAlloc);
                    params.put("ad_app_mem_nati_heap_free", appMemNatiHeapFree);
                    params.put("ad_app_mem_nati_heap_used", appMemNatiHeapUsed);
                    params.put("gps_time_stamps", curTime);
                    params.put("device_model", DeviceInfo.getModel());
                    params.put("driver_state", FlpContext.driverState);
                    if (FlpContext.orderId != null) {
                        params.put("o_id", FlpContext.orderId);
                    }
                    params.put("is_back_ground", DeviceFacts.isBackground());
                    params.put("is_eskf_version", VdrConfig.isEskfVersion());
                    LocLogger.getInstance().log("MemoryCollectOmegaUtils::uploadMemoryDataOmega success:" + curTime + "," + sysTotalMem + "," + sysAvailableMem + "," + appMemVMHeapLimit + "," + appMemTotalVMHeap + "," + appMemFreeVMHeap + "," + appMemUsedVMHeap + "," + appMemNatiHeapAlloc + "," + appMemNatiHeap + "," + appMemNatiHeapFree + "," + appMemNatiHeapUsed);
                    OmegaSDK.trackEvent(MemoryCollector.memoryCollectEventId, params);
            }

            lastUploadTime = curTime;

        }
    }

    /**
     * Non-positive GPS times are ignored. Any state other than 4 clears lastCollectTime, so the
     * next fix in state 4 opens a new window.
     */
    public static void onLocationTime(long gpsTime) {
        if (gpsTime <= 0) {
            return;
        }

        if (FlpContext.driverState == 4) {
            collectMemory(gpsTime);
        } else {
            //这里是否进行时间复位
            lastCollectTime = 0L;
        }
    }

    private static final int UNSET_VALUE = -1;
    private static final int ZERO_VALUE = 0;

    public static long lastUploadTime;

    public static String lastOrderId = "";

    /**
     * 上报抽样比的apollo开关，默认为unset值
     */
    private static final String uploadControlKey = "loc_memory_collect_upload_control";
    private static int cachedSample = UNSET_VALUE;

    /**
     * Reads the toggle on the first eligible point and then caches the rate in thousandths (see
     * SampleUtils). A disallowed toggle, or a rate of 0, turns uploads off for the rest of the
     * process.
     */
    private static boolean shouldCollect() {
        if (UNSET_VALUE == cachedSample) {
            SdkToggle toggle = Apollo.getToggle(uploadControlKey);
            if (toggle.allow()) {
                cachedSample = toggle.getExperiment().getParam(sampleKey, 0);
            } else {
                //默认的抽样比
                cachedSample = 0;
            }
        }

        if (cachedSample == ZERO_VALUE || UNSET_VALUE == cachedSample) {
            return false;
        }

        return SampleUtils.isSampled(cachedSample);
    }

    private static final String sampleKey = "sample";

    /**
     * 收集参数通过apollo，使用 loc_memory_collect_params_config 下发
     */

    private static final String paramsConfigKey = "loc_memory_collect_params_config";
    /**
     * sample_time 的值默认为-1，表示定时收集内存的时间间隔，单位为ms，类似还有，收集持续时间 max_collect_time ，单位也是毫秒
     */
    public static int sampleTimeMs = UNSET_VALUE;
    public static int maxCollectTimeMs = UNSET_VALUE;
    public static int collectStartDelayMs = UNSET_VALUE;

    private static final String sampleTimeKey = "sample_time";

    private static final String maxCollectKey = "max_collect_time";

    private static final String startDelayKey = "collect_start_delay_time";

    /**
     * Returns null when the toggle is disallowed. Otherwise it returns {sample_time,
     * max_collect_time, collect_start_delay_time}, using defaults 10000, 180000 and 60000 for any
     * missing parameter; refreshParams relies on this index order.
     */
    public static int[] fetchCollectParams() {
        SdkToggle toggle = Apollo.getToggle(paramsConfigKey);
        int[] params = null;
        if (toggle.allow()) {
            params = new int[3];
            int sampleTime = toggle.getExperiment().getParam(sampleTimeKey, 10000);
            int maxValue = toggle.getExperiment().getParam(maxCollectKey, 180000);
            int startDelay = toggle.getExperiment().getParam(startDelayKey, 60000);
            params[0] = sampleTime;
            params[1] = maxValue;
            params[2] = startDelay;
        }

        return params;
    }

    /**
     * A null result leaves the current values untouched. If parameters were never loaded,
     * collection stays off; otherwise the last loaded values stay in effect.
     */
    public static void refreshParams() {
        int[] params = fetchCollectParams();
        if (params != null) {
            sampleTimeMs = params[0];
            maxCollectTimeMs = params[1];
            collectStartDelayMs = params[2];

            LocLogger.getInstance().log("MemoryCollectOmegaUtils::getLocMemoryCollectParams:" + sampleTimeMs + "," + maxCollectTimeMs + "," + collectStartDelayMs);
        }

    }

}
