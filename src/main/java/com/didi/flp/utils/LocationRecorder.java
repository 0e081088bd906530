/*
 * Logs a discarded point as "[record] reason lng,lat,accuracy,time" through FlpLog, with longitude
 * written before latitude.
 */
package com.didi.flp.utils;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

/**
 * 记录被丢弃的融合定位点
 */
public class LocationRecorder {
    public static void record(String reason, DLocation location) {
        FlpLog.log("[record] " + reason + " " + location.getLongitude() + "," + location.getLatitude()
                + "," + location.getAccuracy() + "," + location.getTime());
    }
}
