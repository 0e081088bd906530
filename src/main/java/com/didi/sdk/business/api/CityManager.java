/*
 * Exposes the current city id and coordinates, each read from LocationInfo on every call rather
 * than kept here.
 */
package com.didi.sdk.business.api;

/** The current city and position, read from LocationInfo. */
public class CityManager {

    public static final CityManager instance = new CityManager();

    /**
     * getInstance and instance return the same object.
     */
    public static CityManager getInstance() {
        return instance;
    }

    public static CityManager instance() {
        return instance;
    }

    public String getCityId() {
        return LocationInfo.getInstance().getCityId();
    }

    public double getLat() {
        return LocationInfo.getInstance().getLatitude();
    }

    public double getLng() {
        return LocationInfo.getInstance().getLongitude();
    }
}
