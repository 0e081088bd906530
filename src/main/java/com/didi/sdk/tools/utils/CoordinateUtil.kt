package com.didi.sdk.tools.utils

/**
 * Coordinate checks.
 */
object CoordinateUtil {
    /** In range and not the (0, 0) of an unset position. */
    @JvmStatic
    fun isValidLatLng(lat: Double, lng: Double): Boolean =
        lat in -90.0..90.0 && lng in -180.0..180.0 && !(lat == 0.0 && lng == 0.0)
}
