package com.didi.sdk.fortyfivekfyvwhm;

import java.util.UUID;

public class SuuidUtil {
    private static final String id = UUID.randomUUID().toString();

    /** This install run's unique id (suuid). */
    public static String getSuuid() {
        return id;
    }
}
