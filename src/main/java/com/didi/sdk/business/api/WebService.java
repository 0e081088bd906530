package com.didi.sdk.business.api;

/** A business service the push part reaches through its own provider object. */
public class WebService {

    private static final WebService INSTANCE = new WebService();

    public static WebService getInstance() {
        return INSTANCE;
    }
}
