/*
 * Runnable that restamps a Location's wall-clock time from the fix's age on the elapsed-realtime
 * clock, then hands it to JniUtils.updateGps with a flag that is true on Android O or later, and
 * logs the resulting fields.
 */
package com.didi.flp.v3

import android.location.Location
import android.os.Build
import android.os.SystemClock
import com.didi.flp.utils.FlpLog
import com.didi.flp.v3.jni.JniUtils
import kotlin.math.abs

class UpdateGpsTask(val location: Location) : Runnable {

    override fun run() {
        location.time
        val version = Build.VERSION.SDK_INT

        // 定位时间与系统时间的偏差在一小时内时按偏差修正，否则统一使用系统时间
        val move = location.getElapsedRealtimeNanos() / 1000000 - SystemClock.elapsedRealtime()
        // Example: a fix at 5,000 ms elapsed, read when the clock shows 5,200 ms, gives move -200,
        // so the time becomes now minus 200 ms; a gap of more than 3,600,000 ms or negative nanos
        // falls back to the current time.
        val l1 = if (location.getElapsedRealtimeNanos() >= 0 && abs(move) <= 1000 * 60 * 60) {
            System.currentTimeMillis() + move
        } else {
            System.currentTimeMillis()
        }
        location.setTime(l1)

        JniUtils.updateGps(
            location,
            version >= Build.VERSION_CODES.O
        )
        FlpLog.logInfo(
            "[updateGpsToJNI] => "
                    + l1
                    + ","
                    + location.time
                    + ","
                    + location.longitude
                    + ","
                    + location.latitude
                    + "," + location.getAltitude() + "," + location.getAccuracy() + "," +
                    location.getBearing() + "," + location.getSpeed() + "," + location.getProvider() +
                    ","
                    + location.getExtras()?.getInt("didi_fix_satellite_num")
        )
    }
}
