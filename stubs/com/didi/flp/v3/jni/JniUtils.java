// Stand-in for the native VDR/ESKF engine (not rebuilt): keeps the inputs it is given and, while started, hands each GPS fix back unfused through NativeUtils.
package com.didi.flp.v3.jni;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

public class JniUtils {
    public static volatile boolean initialized;
    public static volatile boolean started;
    public static volatile String deviceModel;
    public static volatile int naviStop;
    public static volatile String orderId;
    public static volatile int orderStage;
    public static volatile String gnssMeasurements;
    public static volatile long[] routeIds;
    public static volatile byte[] rgBytes;
    public static volatile Location lastGps;
    public static volatile float[] lastAcc;
    public static volatile float[] lastGyro;
    public static volatile float[] lastOrientation;

    public static void initWrapper(int logLevel, boolean debug, boolean minSystem, boolean useGnss, int fusionVersion, boolean is84) {
        initialized = true;
    }

    public static void startVDR() {
        started = initialized;
    }

    public static void stopVDR() {
        started = false;
    }

    public static void setEphFilePath(String path) {
    }

    public static void updateGps(Location location, boolean hasElapsedTime) {
        lastGps = location;
        if (!started) {
            return;
        }
        DLocation fused = new DLocation();
        fused.setLongitude(location.getLongitude());
        fused.setLatitude(location.getLatitude());
        fused.setAltitude(location.getAltitude());
        fused.setAccuracy(location.getAccuracy());
        fused.setBearing(location.getBearing());
        fused.setSpeed(location.getSpeed());
        fused.setTime(location.getTime());
        fused.setProvider("flp");
        NativeUtils.onFuseLocation(fused);
    }

    public static void updateWifiLocation(DidiWifiLocation location) {
    }

    public static void updateRouteIds(long[] allRouteIds, long currentRouteId) {
        routeIds = allRouteIds;
    }

    public static void updateRgBytes(byte[] data, int length) {
        rgBytes = java.util.Arrays.copyOf(data, length);
    }

    public static void setDeviceModel(String model) {
        deviceModel = model;
    }

    public static void setNaviStop(int flag) {
        naviStop = flag;
    }

    public static void setOrderId(int startFlag, String id) {
        orderId = id;
    }

    public static void setOrderStage(int stage) {
        orderStage = stage;
    }

    public static void setGNSSMeasurements(String measurements) {
        gnssMeasurements = measurements;
    }

    public static void updateAcceleration(float[] values, long localTimeMs, long timeStampMs) {
        lastAcc = values;
    }

    public static void updateGyroscope(float[] values, long localTimeMs, long timeStampMs) {
        lastGyro = values;
    }

    public static void updateOrientation(float x, float y, float z, long timeStamp) {
        lastOrientation = new float[]{x, y, z};
    }
}
