/*
 * Forwards each message unchanged to FlpLog.log, adding no prefix or level.
 */
package com.didi.flp.utils;

/**
 * 融合定位统计日志
 */
public class FlpLogger {
    public static void log(String msg) {
        FlpLog.log(msg);
    }
}
