package com.didi.sdk.business.api;

/** The driver's position under its short name: latitude and longitude from LocationInfo. */
public class fortyfiveictgjsu {

    private static final fortyfiveictgjsu INSTANCE = new fortyfiveictgjsu();

    public static fortyfiveictgjsu fortyfiveuvwku() {
        return INSTANCE;
    }

    public double fortyfivekfyvwhm() {
        return LocationInfo.getInstance().getLatitude();
    }

    public double fortyfiveeflqhheg() {
        return LocationInfo.getInstance().getLongitude();
    }
}
