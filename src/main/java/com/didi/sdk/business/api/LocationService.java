package com.didi.sdk.business.api;

/** A business service the push part reaches through its own provider object. */
public class LocationService {

    private static final LocationService INSTANCE = new LocationService();

    public static LocationService getInstance() {
        return INSTANCE;
    }
}
