package com.didichuxing.security.safecollector;

import java.util.TimeZone;

/** Device settings collected for requests. */
public final class SafeCollector {

    private SafeCollector() {
    }

    /** The id of the device's time zone, e.g. "Asia/Shanghai". */
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }
}
