/*
 * Sends location log messages, through one shared instance, to LogHelper.INSTANCE.forceLogBamai.
 */
package com.didichuxing.loclog.core;

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

/**
 * 定位日志
 */
public class LocLogger {
    private static final LocLogger INSTANCE = new LocLogger();

    public static LocLogger getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        LogHelper.INSTANCE.forceLogBamai(msg);
    }
}
