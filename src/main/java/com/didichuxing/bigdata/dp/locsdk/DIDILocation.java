/*
 * Mutable location record with public fields and matching getters. fromLocation fills it from a
 * platform Location plus values the caller supplies, and isValid checks the error code and the
 * coordinate ranges.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

/**
 * 定位结果
 */
public class DIDILocation {
    public double longitude;
    public double latitude;
    public double altitude;
    public float accuracy;
    public float bearing;
    public float speed;
    public long time;
    public long localTime;
    public long elapsedTime;
    public String provider;
    public String source;
    public int coordinateType;
    /**
     * Zero means no error, and isValid accepts only this value.
     */
    public int error = 0;

    public static DIDILocation fromLocation(Location location, String source, int coordinateType, long localTime) {
        DIDILocation loc = new DIDILocation();
        loc.longitude = location.getLongitude();
        loc.latitude = location.getLatitude();
        loc.altitude = location.getAltitude();
        loc.accuracy = location.getAccuracy();
        loc.bearing = location.getBearing();
        loc.speed = location.getSpeed();
        loc.time = location.getTime();
        // Taken through Utils instead of being read directly from the Location.
        loc.elapsedTime = Utils.getLocationElapsedRealtime(location);
        loc.provider = location.getProvider();
        loc.source = source;
        loc.coordinateType = coordinateType;
        // localTime comes from the caller, not from the Location, so it records whatever clock the
        // caller passes.
        loc.localTime = localTime;
        return loc;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }

    public long getLocalTime() {
        return localTime;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public String getProvider() {
        return provider;
    }

    public String getSource() {
        return source;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public int getError() {
        return error;
    }

    public boolean isValid() {
        // Rejects out-of-range coordinates and the exact point 0,0. For example, lng 181 fails,
        // lng 0 with lat 0 fails, and lng 0 with lat 0.0001 passes. NaN fails the range checks
        // because comparisons with NaN are false.
        return error == 0 && Math.abs(longitude) <= 180.0d && Math.abs(latitude) <= 90.0d
                && !(longitude == 0.0d && latitude == 0.0d);
    }

    @Override
    public String toString() {
        return "{lng=" + longitude + ", lat=" + latitude + ", acc=" + accuracy + ", time=" + time
                + ", provider=" + provider + ", src=" + source + "}";
    }
}
