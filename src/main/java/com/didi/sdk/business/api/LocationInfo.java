package com.didi.sdk.business.api;

import android.location.Location;

/**
 * The driver's last known position and city, as the location service reports them
 * (updateLocation, updateCity), and whether location is switched on for the app.
 */
public class LocationInfo {

    private static final LocationInfo INSTANCE = new LocationInfo();

    private volatile LocationApi.LocVO location;
    private volatile String cityId = "";
    private volatile String cityName = "";
    private volatile boolean county;
    private volatile int locationSwitch;

    public static LocationInfo getInstance() {
        return INSTANCE;
    }

    /** A new position from the location service. */
    public void updateLocation(double latitude, double longitude) {
        location = new LocationApi.LocVO(latitude, longitude, System.currentTimeMillis());
    }

    /** A new city from the reverse-geocoding of the position. */
    public void updateCity(String cityId, String cityName) {
        this.cityId = cityId == null ? "" : cityId;
        this.cityName = cityName == null ? "" : cityName;
    }

    public void setCounty(boolean county) {
        this.county = county;
    }

    /** 1 when the app may locate (permission granted and location on), else 0. */
    public int getLocationSwitch() {
        return locationSwitch;
    }

    public void setLocationSwitch(int locationSwitch) {
        this.locationSwitch = locationSwitch;
    }

    /** The last fix, or null before the first. */
    public LocationApi.LocVO locVO() {
        return location;
    }

    /** The last fix as a Location, or null before the first. */
    public Location getLatLng() {
        LocationApi.LocVO current = location;
        if (current == null) {
            return null;
        }
        Location result = new Location("driver");
        result.setLatitude(current.lat);
        result.setLongitude(current.lng);
        result.setTime(current.time);
        return result;
    }

    /** The current city, or null while none is known. */
    public LocationApi.CityInfo getCityInfo() {
        if (cityId.isEmpty() && cityName.isEmpty()) {
            return null;
        }
        return new LocationApi.CityInfo(new LocationApi.Address(new LocationApi.City(cityId, cityName, county)));
    }

    public double getLatitude() {
        LocationApi.LocVO current = location;
        return current == null ? 0 : current.lat;
    }

    public double getLongitude() {
        LocationApi.LocVO current = location;
        return current == null ? 0 : current.lng;
    }

    public double getLat() {
        return getLatitude();
    }

    public double getLng() {
        return getLongitude();
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
