package com.didi.payment.base.utils;

import android.content.Context;

/**
 * The wallet server the withholding calls go to; none set means the default host.
 */
public class HostUtil {
    public static volatile String host;

    public static String getHost(Context context) {
        return host;
    }
}
