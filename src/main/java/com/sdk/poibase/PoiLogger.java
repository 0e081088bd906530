package com.sdk.poibase;

/**
 * Formatted log lines of the POI module.
 */
public class PoiLogger {

    public static void log(String tag, String format, Object... args) {
        PoiBaseLog.log(tag, String.format(format, args));
    }
}
