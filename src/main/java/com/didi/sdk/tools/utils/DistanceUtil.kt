/*
 * Computes the distance in metres between two latitude/longitude points given in degrees, using
 * the haversine formula on a sphere of radius 6,371 km.
 */
package com.didi.sdk.tools.utils

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Great-circle distances.
 */
object DistanceUtil {
    private const val EARTH_RADIUS_M = 6_371_000.0

    /** Distance in metres between two points (haversine). */
    @JvmStatic
    fun getDistance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
        // For example, two points one degree of latitude apart give a = sin²(0.5°), which comes to
        // about 111,195 m.
        return 2 * EARTH_RADIUS_M * asin(sqrt(a))
    }
}
