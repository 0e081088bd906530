/*
 * Singleton that keeps itself registered with SensorManager for up to six sensor types while it
 * has at least one listener, and forwards each event to all of them. The first addListener fetches
 * the manager from the cached application context and registers every type the device has, and the
 * last removeListener unregisters them all. Each event is delivered with its values copied once,
 * the wall-clock time and the event's own timestamp in milliseconds.
 */
package sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.didichuxing.bigdata.dp.locsdk.common.cache.DAppContextCache;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 从 SensorManager 采集惯性、地磁、气压与方向数据并分发给监听器
 */
public class SensorCollector implements SensorEventListener {
    public interface SensorListener {
        void onAcc(float[] acc);

        void onAccAt(float[] acc, long localTimeMills);

        void onAccWithTimestamp(float[] acc, long localTimeMs, long timeStampMs);

        void onGyro(float[] gyro);

        void onGyroAt(float[] gyro, long localTimeMs);

        void onGyroWithTimestamp(float[] gyro, long localTimeMs, long timeMs);

        void onSecondGyroAt(float[] gyro, long localTimeMs);

        void onSecondGyroWithTimestamp(float[] gyro, long localTimeMs, long timeMs);

        void onMag(float[] mag);

        void onMagAt(float[] mag, long localTimeMs);

        void onMagWithTimestamp(float[] mag, long localTimeMs, long timeMs);

        void onPressure(float[] pres);

        void onPressureAt(float[] pres, long localTimeMs);

        void onOrientation(float x, float y, float z, long localTimeMs, long timeStamp);

        void onOrientationAt(float[] orientation, long localTimeMs);
    }

    /**
     * A type without a default sensor on the device is skipped.
     */
    private static final int[] SENSOR_TYPES = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE,
            Sensor.TYPE_GYROSCOPE_UNCALIBRATED, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_PRESSURE,
            Sensor.TYPE_ORIENTATION};
    private static final SensorCollector INSTANCE = new SensorCollector();
    /**
     * Copy-on-write, so duplicates are ignored and onSensorChanged iterates a snapshot while
     * listeners are added or removed.
     */
    private final CopyOnWriteArraySet<SensorListener> listeners = new CopyOnWriteArraySet<>();
    private SensorManager sensorManager;

    public static SensorCollector getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(SensorListener listener) {
        // Sensors are registered only when the count goes from zero to one; a repeated or second
        // listener changes nothing. If the context or manager is null, nothing is registered, and
        // there is no retry until the count falls to zero and rises again.
        if (listeners.add(listener) && listeners.size() == 1) {
            Context context = DAppContextCache.INSTANCE.getApplicationContext();
            sensorManager = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                for (int type : SENSOR_TYPES) {
                    Sensor sensor = sensorManager.getDefaultSensor(type);
                    if (sensor != null) {
                        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
                    }
                }
            }
        }
    }

    public synchronized void removeListener(SensorListener listener) {
        // Only the last removal unregisters. Clearing sensorManager makes the next first
        // addListener fetch it anew.
        if (listeners.remove(listener) && listeners.isEmpty() && sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long localTimeMs = System.currentTimeMillis();
        // event.timestamp is in nanoseconds, so 5,000,000,000 ns becomes 5,000 ms. This is the
        // sensor's clock, separate from the wall-clock localTimeMs.
        long timeMs = event.timestamp / 1000000L;
        // One copy is shared by every listener and callback, so a listener that writes into the
        // array changes what later ones see.
        float[] v = event.values.clone();
        for (SensorListener l : listeners) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    l.onAcc(v);
                    l.onAccAt(v, localTimeMs);
                    l.onAccWithTimestamp(v, localTimeMs, timeMs);
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    l.onGyro(v);
                    l.onGyroAt(v, localTimeMs);
                    l.onGyroWithTimestamp(v, localTimeMs, timeMs);
                    break;
                case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                    l.onSecondGyroAt(v, localTimeMs);
                    l.onSecondGyroWithTimestamp(v, localTimeMs, timeMs);
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    l.onMag(v);
                    l.onMagAt(v, localTimeMs);
                    l.onMagWithTimestamp(v, localTimeMs, timeMs);
                    break;
                case Sensor.TYPE_PRESSURE:
                    l.onPressure(v);
                    l.onPressureAt(v, localTimeMs);
                    break;
                // The orientation callback unpacks v[0], v[1] and v[2], so it needs the event to
                // carry at least three values.
                case Sensor.TYPE_ORIENTATION:
                    l.onOrientationAt(v, localTimeMs);
                    l.onOrientation(v[0], v[1], v[2], localTimeMs, timeMs);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
