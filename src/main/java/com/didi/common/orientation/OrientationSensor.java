/*
 * Turns raw orientation-sensor readings into a smoothed azimuth, corrects it for the device's
 * rotation when the screen is in landscape, and passes it to every registered OrientationCallback.
 * A single shared instance is built from the application context. The first addListener starts
 * both the sensor subscription and the rotation listener, and removing the last listener stops
 * both. stop tears everything down and drops the shared instance, so the next getInstance builds a
 * new one.
 */
package com.didi.common.orientation;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.peltelin.driver.util.SystemServiceUtil;

import java.util.ArrayList;
import java.util.List;

public class OrientationSensor extends OrientationEventListener implements SensorEventListener {

    /**
     * Registered callbacks, with no duplicates; the count going from 0 to 1 or from 1 to 0 is what
     * starts and stops sensor delivery.
     */
    private List<OrientationCallback> listeners = new ArrayList<>();
    private Context context = null;
    /**
     * Running smoothed azimuth in degrees; each accepted reading is averaged with it, and a large
     * jump replaces it outright.
     */
    private float lastAzimuth = 0f;
    private static OrientationSensor instance = null;
    /**
     * Last known device rotation in degrees, 0 to 359, written by onOrientationChanged and read
     * only for the landscape correction.
     */
    private int displayRotation = 0;

    private OrientationSensor(Context context) {
        // This rate applies to the rotation listener turned on by enable(); the orientation sensor
        // itself is registered separately at SENSOR_DELAY_UI.
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.context = context;
    }

    /**
     * Only the first call's context is used; later calls return the existing instance until stop
     * clears it.
     */
    public static OrientationSensor getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context rather than the caller's means the static instance
            // does not hold on to a short-lived component.
            instance = new OrientationSensor(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 清除所有资源
     */
    public void stop() {
        // Listeners are dropped first, so a later removeListener finds nothing and does no further
        // work.
        listeners.clear();
        try {
            disable();
            SensorManager manager = (SensorManager) SystemServiceUtil.getSystemService(context, Context.SENSOR_SERVICE);
            // Unregistering is skipped when the device lists no orientation sensor, matching the
            // check made at registration.
            if (!manager.getSensorList(Sensor.TYPE_ORIENTATION).isEmpty()) {
                manager.unregisterListener(this);
            }
        } catch (Exception e) {

        }
        context = null;
        // After this the object is unusable because its context is null, so callers must get a
        // fresh instance through getInstance.
        instance = null;
    }

    /**
     * 添加方向变化回调监听
     * @param callback 方向传感器回调实例
     */
    public void addListener(OrientationCallback callback) {
        // Adding the same callback twice is ignored, so each callback is notified once per
        // reading.
        if (!listeners.contains(callback)) {
            listeners.add(callback);
            // Only the change from zero to one listener subscribes; further listeners share the
            // existing subscription.
            if (listeners.size() == 1) {
                try {
                    enable();
                    SensorManager manager = (SensorManager) SystemServiceUtil.getSystemService(context, Context.SENSOR_SERVICE);
                    List<Sensor> sensorList = manager.getSensorList(Sensor.TYPE_ORIENTATION);
                    if (!sensorList.isEmpty()) {
                        // Only the first listed sensor is used; if none exists, the rotation
                        // listener is still enabled but no azimuth readings arrive.
                        manager.registerListener(this, sensorList.get(0), SensorManager.SENSOR_DELAY_UI);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * 删除方向监听回调
     * @param callback 回调实例
     */
    public void removeListener(OrientationCallback callback) {
        if (listeners.contains(callback)) {
            listeners.remove(callback);
            // Removing the last listener releases both the rotation listener and the sensor
            // subscription.
            if (listeners.isEmpty()) {
                try {
                    disable();
                    SensorManager manager = (SensorManager) SystemServiceUtil.getSystemService(context, Context.SENSOR_SERVICE);
                    if (!manager.getSensorList(Sensor.TYPE_ORIENTATION).isEmpty()) {
                        manager.unregisterListener(this);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ORIENTATION) {
            return;
        }
        float azimuth = event.values[0];
        float pitch = event.values[1];
        float roll = event.values[2];
        // A reading of exactly 0 degrees is dropped, so no value of 0 ever reaches listeners.
        if (azimuth == 0) {
            return;
        }
        // A jump of more than 30 degrees resets the baseline without notifying anyone; for
        // example, last 359 and new 1 differ by 358, so lastAzimuth becomes 1 and listeners hear
        // nothing until the next reading.
        if (Math.abs(lastAzimuth - azimuth) > 30) {
            lastAzimuth = azimuth;
            return;
        }
        // Averaging halves each change: last 100 and new 110 give 105, which also becomes the new
        // baseline.
        float value = (lastAzimuth + azimuth) / 2;
        lastAzimuth = value;
        boolean landscape = false;
        try {
            // If reading the configuration fails, landscape stays false and the value is passed on
            // uncorrected.
            Configuration configuration = context.getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscape = true;
            }
        } catch (Exception e) {

        }
        // Copied once so every range check below compares against the same value.
        final int rotation = displayRotation;
        try {
            // A rotation near 90 adds 270 modulo 360, so a smoothed 100 becomes 10. A rotation
            // near 180 adds 180 and one near 270 adds 90. A rotation within 45 degrees of 0 leaves
            // the value unchanged.
            if (landscape) {
                // 设备横屏时，修正360----0度
                if (rotation > 45 && rotation <= 135) {
                    value = (value + 270) % 360;
                }
                else if (rotation > 135 && rotation <= 225) {
                    value = (value + 180) % 360;
                }
                else if (rotation > 225 && rotation < 315) {
                    value = (value + 90) % 360;
                }
            }
            // Iterating over a copy lets a callback add or remove listeners during notification
            // without disturbing the loop.
            List<OrientationCallback>  callbackListeners = new ArrayList<>();
            callbackListeners.addAll(listeners);
            for (OrientationCallback listener : callbackListeners) {
                if(null == listener){
                    continue;
                }
                listener.onOrientation(value, pitch, roll);
            }
        } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException e) {

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Negative values such as ORIENTATION_UNKNOWN, reported when the device lies flat, are
        // ignored so the last real rotation is kept.
        if (orientation >= 0) {
            displayRotation = orientation;
        }
    }
}
