package com.didi.sdk.business.api;

/**
 * The driver's last known position and city, as the location service reports them.
 */
public class LocationInfo {

    private static final LocationInfo INSTANCE = new LocationInfo();

    private volatile double latitude;
    private volatile double longitude;
    private volatile String cityId = "";
    private volatile String cityName = "";

    public static LocationInfo getInstance() {
        return INSTANCE;
    }

    /** A new position from the location service. */
    public void updateLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** A new city from the reverse-geocoding of the position. */
    public void updateCity(String cityId, String cityName) {
        this.cityId = cityId == null ? "" : cityId;
        this.cityName = cityName == null ? "" : cityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLat() {
        return latitude;
    }

    public double getLng() {
        return longitude;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
