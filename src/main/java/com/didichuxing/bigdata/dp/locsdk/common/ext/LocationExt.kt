/*
 * Validity checks on DLocation: isNaNError flags a NaN in any of five fields, and locCorrect
 * accepts coordinates within ±180/±90 unless both are exactly 0.0.
 */
package com.didichuxing.bigdata.dp.locsdk.common.ext

import com.didichuxing.bigdata.dp.locsdk.common.DLocation

fun DLocation.isNaNError(): Boolean = longitude.isNaN().or(latitude.isNaN()).or(accuracy.isNaN()).or(bearing.isNaN()).or(speed.isNaN())

fun DLocation.locCorrect(): Boolean {
    val longitude = longitude
    val latitude = latitude
    // For example, (0.0, 0.0) fails and (0.0, 45.0) passes.
    val notError = (longitude != 0.0 || latitude != 0.0) && !(longitude > 180.0) && !(latitude > 90.0) && !(longitude < -180.0) && !(latitude < -90.0)
    return notError
}
