package com.didichuxing.tracklib;

/** The coordinate system the host's locations use. */
public interface GPSCoordinate {
    String getCode();
}
