package com.didi.sdk.foundation.tools

/**
 * One reading of the motion sensors: acceleration and orientation.
 */
data class SensorReading(
    val accelerometerX: Float,
    val accelerometerY: Float,
    val accelerometerZ: Float,
    val orientationYaw: Float,
    val orientationRoll: Float,
    val orientationPitch: Float,
)
