/*
 * Lazy singleton that answers whether GPS is present and enabled and whether an accelerometer
 * exists. It queries the system services on every call.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;

/**
 * 传感器与 GPS 可用性
 */
public class SensorMonitor {
    private static volatile SensorMonitor sInstance;
    private final Context context;

    private SensorMonitor(Context context) {
        // Keeps the application context, so the instance does not hold the caller's activity or
        // service.
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking on a volatile field. The first caller's context fixes the instance,
     * and later context arguments are ignored.
     */
    public static SensorMonitor getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SensorMonitor.class) {
                if (sInstance == null) {
                    sInstance = new SensorMonitor(context);
                }
            }
        }
        return sInstance;
    }

    public boolean isGpsAvailable() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return Utils.hasGpsProvider(lm) && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean isSensorAvailable() {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sm != null && sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }
}
