/*
 * Feeds raw system GPS fixes into the VDR fusion plugin and turns the plugin's fused output back
 * into DIDILocation objects. The first onGpsLocation() call looks the plugin up, starts it and
 * registers sensor listening. stop() undoes those steps and clears the plugin, so the next fix
 * starts it again. Fused points arrive in onLocationChanged() and go to the one
 * FusedLocationListener currently set; when none is set they are dropped.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.location.Location;

import com.didi.flp.v3.LocationDataCenter;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin;

/**
 * 融合定位（FLP）：把系统 GPS 位置送入 VDR 插件，融合结果交给定位中心
 */
public class FLPManager implements DLocationListener {
    public interface FusedLocationListener {
        void onFusedLocation(DIDILocation location);
    }

    private static final FLPManager INSTANCE = new FLPManager();
    /**
     * Stored and returned only; nothing in this class reads it.
     */
    private volatile int status;
    private DLocationPlugin plugin;
    private volatile FusedLocationListener fusedListener;

    public static FLPManager getInstance() {
        return INSTANCE;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setFusedListener(FusedLocationListener listener) {
        fusedListener = listener;
    }

    /**
     * Synchronized with stop() so starting the plugin and tearing it down cannot interleave.
     */
    public synchronized void onGpsLocation(Location location) {
        if (plugin == null) {
            plugin = DLocationPlugin.Companion.getDLocationPlugin(DLocationPlugin.ALIAS_DIDI_VDR);
            plugin.setLocationListener(this);
            plugin.start();
            LocationDataCenter.INSTANCE.registerMVDRSensorListener();
        }
        // Each fix is copied before it goes to the data center, so later changes the caller makes
        // to its Location do not reach the fusion input.
        LocationDataCenter.INSTANCE.updateGpsLocation(new Location(location));
    }

    public synchronized void stop() {
        if (plugin != null) {
            plugin.removeLocationListener(this);
            plugin.stop();
            LocationDataCenter.INSTANCE.unregisterMVDRSensorListener();
            plugin = null;
        }
    }

    @Override
    public void onLocationChanged(DLocation location) {
        // Read once into a local, so a concurrent setFusedListener(null) cannot turn it null
        // between the check and the call.
        FusedLocationListener listener = fusedListener;
        if (listener == null) {
            return;
        }
        DIDILocation loc = new DIDILocation();
        loc.longitude = location.getLongitude();
        loc.latitude = location.getLatitude();
        loc.altitude = location.getAltitude();
        loc.accuracy = location.getAccuracy();
        loc.bearing = location.getBearing();
        loc.speed = location.getSpeed();
        loc.time = location.getTime();
        // localTime and elapsedTime record when the fused point is converted here, while time
        // keeps the plugin's own timestamp.
        loc.localTime = System.currentTimeMillis();
        loc.elapsedTime = android.os.SystemClock.elapsedRealtime();
        loc.provider = location.getProvider();
        // Every fused point is tagged "flp" with coordinate type 2; LocCenter copies this source
        // into its locationSource.
        loc.source = "flp";
        loc.coordinateType = 2;
        listener.onFusedLocation(loc);
    }
}
