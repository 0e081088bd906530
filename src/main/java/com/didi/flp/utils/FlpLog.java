/*
 * Both methods pass the message to LogHelper's forceLogBamai, so log and logInfo behave
 * identically.
 */
package com.didi.flp.utils;

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

/**
 * 融合定位日志
 */
public class FlpLog {
    public static void log(String msg) {
        LogHelper.INSTANCE.forceLogBamai(msg);
    }

    public static void logInfo(String msg) {
        LogHelper.INSTANCE.forceLogBamai(msg);
    }
}
