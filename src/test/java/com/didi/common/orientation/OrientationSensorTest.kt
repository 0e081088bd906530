/*
 * Feeds azimuth readings through a Robolectric shadow sensor and checks what OrientationSensor's
 * listener receives in portrait, after a turn to landscape, and after stop.
 */
package com.didi.common.orientation

import android.content.Context
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class OrientationSensorTest {

    @Test
    fun azimuthIsSmoothedResetOnJumpsAndTurnedInLandscape() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)
        shadowOf(manager).addSensor(sensor)
        val seen = mutableListOf<Float>()
        val orientation = OrientationSensor.getInstance(app)
        orientation.addListener { azimuth, _, _ -> seen.add(azimuth) }

        fun feed(azimuth: Float) = shadowOf(manager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(azimuth, 1f, 2f)).build()
        )
        feed(100f)
        feed(110f)
        feed(150f)
        // Three readings give only one value, 105, the mean of 100 and 110. The jump to 150 yields
        // no value of its own, and 150 becomes the new base.
        assertEquals(listOf(105f), seen)

        app.resources.configuration.orientation = Configuration.ORIENTATION_LANDSCAPE
        orientation.onOrientationChanged(90)
        feed(160f)
        // In landscape, 160 averages with the kept 150 to 155, and adding 270 mod 360 gives 65.
        assertEquals((155f + 270f) % 360f, seen.last())
        orientation.stop()
        // stop must unregister the sensor from the manager.
        assertEquals(false, shadowOf(manager).hasListener(orientation))
    }
}
