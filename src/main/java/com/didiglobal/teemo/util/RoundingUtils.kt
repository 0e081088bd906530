/*
 * Rounds to newScale decimal places with half-even rounding on the number's exact binary value, so
 * 0.125.scale(2) gives 0.12.
 */
package com.didiglobal.teemo.util

import java.math.BigDecimal
import java.math.RoundingMode

fun Double.scale(newScale: Int): Double {
  return BigDecimal(this).setScale(newScale, RoundingMode.HALF_EVEN).toDouble()
}

fun Float.scale(newScale: Int): Float {
  return BigDecimal(this.toDouble()).setScale(newScale, RoundingMode.HALF_EVEN).toFloat()
}
