package com.didi.sdk.business.api;

/** The map service contract's types. */
public interface MapServiceProvider {

    /** A point of interest: where it is. */
    class Poi {
        public double latitude;
        public double longitude;
    }
}
