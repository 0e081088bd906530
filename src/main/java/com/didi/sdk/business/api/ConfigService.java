package com.didi.sdk.business.api;

/** A business service the push part reaches through its own provider object. */
public class ConfigService {

    private static final ConfigService INSTANCE = new ConfigService();

    public static ConfigService getInstance() {
        return INSTANCE;
    }
}
