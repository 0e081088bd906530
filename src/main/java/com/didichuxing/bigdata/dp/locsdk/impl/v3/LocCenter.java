/*
 * Requests fixes from the system LocationManager and fans each one out to the registered listener
 * wrappers. Each valid system fix is stored first in LocationStorage and the multi-source cache.
 * When fused positioning is on, the fix then goes to FLPManager instead of to listeners, and the
 * fused result comes back through onFusedLocation(), which posts it to the main thread. dispatch()
 * is where fixes reach listeners, and it records the last fix time and source on the way. Location
 * requests start with the first added wrapper and stay active until destroy().
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDISystemLocationMultiCache;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 定位中心：向系统 LocationManager 请求位置，分发给登记的监听器；
 * 开启融合定位时系统位置送入 FLP，分发融合结果
 */
public class LocCenter implements LocationListener, FLPManager.FusedLocationListener {
    /** 最近一次分发的定位时间 */
    public static class LastFix {
        private final long fixTime;

        LastFix(long fixTime) {
            this.fixTime = fixTime;
        }

        public long getFixTime() {
            return fixTime;
        }
    }

    private final Context context;
    private final boolean firstInit;
    private final boolean degrade;
    /**
     * Copy-on-write, so dispatch() can iterate while listeners are added or removed on other
     * threads; each loop walks a snapshot.
     */
    private final CopyOnWriteArrayList<LocationListenerWrapper> wrappers = new CopyOnWriteArrayList<>();
    private volatile LastFix lastFix;
    private volatile String locationSource = "";
    /**
     * Keeps startRequest() from registering with LocationManager twice; set only after a
     * successful request and cleared by destroy().
     */
    private boolean requesting;

    public LocCenter(Context context, boolean firstInit, boolean degrade) {
        this.context = context.getApplicationContext();
        this.firstInit = firstInit;
        this.degrade = degrade;
        // The most recently constructed LocCenter becomes the receiver of fused points; destroy()
        // sets the fused listener back to null.
        FLPManager.getInstance().setFusedListener(this);
    }

    public void addWrapper(LocationListenerWrapper wrapper) {
        requestUpdates(wrapper);
    }

    public void requestUpdates(LocationListenerWrapper wrapper) {
        // Removing first means a listener registered again replaces its old wrapper rather than
        // being added a second time.
        removeListener(wrapper.getListener());
        wrappers.add(wrapper);
        startRequest();
    }

    public void removeListener(DIDILocationListener listener) {
        // Matches by identity, not equals(), and removes every wrapper holding the listener;
        // removing inside the loop works because the iterator walks a snapshot.
        for (LocationListenerWrapper w : wrappers) {
            if (w.getListener() == listener) {
                wrappers.remove(w);
            }
        }
    }

    public int getListenerCount() {
        return wrappers.size();
    }

    public List<LocationListenerWrapper> getWrappers() {
        // Returns a copy, so callers can change it without touching the live list.
        return new ArrayList<>(wrappers);
    }

    public LastFix getLastFix() {
        return lastFix;
    }

    public String getLocationSource() {
        return locationSource;
    }

    public void destroy() {
        wrappers.clear();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            // One call stops both GPS and network updates, since both were registered with this
            // same listener object.
            lm.removeUpdates(this);
        }
        requesting = false;
        FLPManager.getInstance().stop();
        FLPManager.getInstance().setFusedListener(null);
    }

    private void startRequest() {
        // Later wrappers reuse the running request; the interval and distance are fixed at 1000 ms
        // and 0 m, and no wrapper's option is read here.
        if (requesting) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            if (Utils.hasGpsProvider(lm)) {
                // Updates are delivered on the main looper, so system fixes reach
                // onLocationChanged() and dispatch() on the main thread.
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, this, Looper.getMainLooper());
            }
            // Network fixes are requested only in degrade mode and only when the device lists a
            // network provider.
            if (degrade && lm.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 0f, this, Looper.getMainLooper());
            }
            // Set only after both requests went through; a SecurityException leaves it false, so
            // the next added wrapper tries again.
            requesting = true;
            LogHelper.write("LocCenter start, firstInit=" + firstInit + ", degrade=" + degrade);
        } catch (SecurityException e) {
            // A missing location permission is reported as error 101 to every listener registered
            // so far, and nothing is thrown to the caller.
            ErrInfo errInfo = new ErrInfo(ErrInfo.ERR_CODE_101);
            errInfo.setErrMsg(ErrInfo.ERR_MESSAGE_15);
            for (LocationListenerWrapper w : wrappers) {
                w.getListener().onLocationError(ErrInfo.ERR_CODE_101, errInfo);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Invalid fixes are dropped before storage, so neither the caches nor the listeners see
        // them.
        if (!Utils.isValidLocation(location)) {
            return;
        }
        LocationStorage.getInstance().saveLocation(location);
        DIDISystemLocationMultiCache.getInstance().addLocation(location);
        // With fused positioning on, the raw fix stops here; listeners only get the fused point
        // that comes back through onFusedLocation().
        if (Config.isUseFlp()) {
            FLPManager.getInstance().onGpsLocation(location);
            return;
        }
        dispatch(DIDILocation.fromLocation(location, location.getProvider(), 1, System.currentTimeMillis()));
    }

    @Override
    public void onFusedLocation(final DIDILocation location) {
        // Fused points may arrive on another thread; posting them keeps dispatch() and listener
        // callbacks on the main thread, as for system fixes.
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                dispatch(location);
            }
        });
    }

    private void dispatch(DIDILocation location) {
        LocationStorage.getInstance().setLastLocation(location);
        // lastFix holds the fix's own time, not the time of dispatch.
        lastFix = new LastFix(location.getTime());
        locationSource = location.getSource();
        DIDIGpsStuckStatHelper.getInstance().onLocation(location);
        for (LocationListenerWrapper w : wrappers) {
            // The navigation listener is matched by identity, and each fix it receives is counted
            // for the navigation statistics before delivery.
            if (w.getListener() == Config.navListener) {
                LocOutToNavOmegaUtils.onNavLocation(location.getTime());
            }
            w.getListener().onLocationChanged(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
