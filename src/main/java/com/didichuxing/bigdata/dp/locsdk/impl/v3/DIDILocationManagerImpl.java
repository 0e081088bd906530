/*
 * Serves as the process-wide entry point for location updates. It is a lazily created singleton
 * that checks each request, posts the work to ThreadDispatcher, wraps each listener with its
 * option and hands it to a single LocCenter. The center is started on the first request and
 * destroyed once no listener is left. Listeners added through registerListener never reach the
 * center directly: they sit in a set served by one internal listener, whose option carries their
 * business keys joined by "|", and the set is emptied after the first fix or error. A recovery
 * path stops the center, collects its wrappers and re-requests them after a delay, queuing
 * requests and removals made in between in a temporary list. The remaining members pack
 * permission, sensor and SIM state into bit flags, or forward settings to Config, Utils and the
 * storage helpers.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ddtaxi.common.tracesdk.DriftCache;
import com.ddtaxi.common.tracesdk.TraceConfig;
import com.didi.mapbizinterface.common.AppStateMonitor;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.DIDIScene;
import com.didichuxing.bigdata.dp.locsdk.DIDISceneHelper;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.IDIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.recover.LocRecoveryManager;
import com.peltelin.driver.util.DriverUtil;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import appinfo.AppVersionUtil;

import flpscene.FlpSceneHelper;

/**
 * Singleton implementation of the location manager.
 */
public class DIDILocationManagerImpl implements IDIDILocationManager, AppStateMonitor.AppStateListener {

    /**
     * Volatile so the double-checked locking in getInstance never sees a partly built instance.
     */
    public static volatile DIDILocationManagerImpl INSTANCE;
    /**
     * Application context shared by the SDK.
     */
    public static Context sAppContext;
    public final Object LOCK = new Object();
    /**
     * Non-null from startLocService until stopLocService or a DEGRADE recovery; null tells
     * requestUpdatesInternal to start a new center.
     */
    public LocCenter locCenter;
    public DriftCache driftCache = null;
    /**
     * Listeners registered through registerListener, served by the internal listener.
     */
    public HashSet<DIDILocationListener> listeners;
    /**
     * Option used only with internalListener. Its business key builds up the keys passed to
     * addListener and is reset to null by clearListenersAndRemoveInternal.
     */
    public DIDILocationUpdateOption updateOption = null;
    /**
     * Set true by startLocService; set false by stopLocService and by a DEGRADE recovery.
     */
    public boolean isRunning = false;
    /**
     * Guards ServiceStarter so it runs once per instance; it is never reset, even by
     * stopLocService.
     */
    public boolean locServiceStarted = false;
    /**
     * Passed to the LocCenter constructor; it is true only for the first center this instance
     * creates.
     */
    public boolean mIsFirstInitLocCenter = true;
    /**
     * Set by recoverWithStrategy and passed to every LocCenter built afterwards.
     */
    public boolean mIsInDegrade;
    /**
     * Two separate reasons for fused location to be on. stopNavLocate and clearCache each turn it
     * off only when the other flag is false.
     */
    public boolean mIsStartFlp = false;
    /**
     * Wall-clock time of the latest startLocService call.
     */
    public static volatile long lastStartTimeMillis;
    public boolean mIsStartNavLocateForFlp = false;
    /**
     * Single listener that fans each fix or error out to listeners and then unregisters itself, so
     * a registerListener call receives one result.
     */
    public DIDILocationListener internalListener;
    /**
     * True between recoverWithStrategy and its delayed run. While it is set,
     * requestUpdatesInternal and removeListenerInternal only touch mTempListenerList.
     */
    public boolean mRetrying;
    /**
     * Wrappers waiting to be re-requested when the pending recovery runs.
     */
    public List<LocationListenerWrapper> mTempListenerList = new LinkedList<>();
    /**
     * Incremented by each recoverWithStrategy call; a delayed recovery acts only if its captured
     * value is still the latest.
     */
    private int mRecoveryGeneration;

    /**
     * Builds the singleton: it keeps the application context, initialises caches and logging,
     * creates the one-shot internal listener and its high-frequency option, and subscribes to app
     * state changes.
     */
    public DIDILocationManagerImpl(@NonNull Context context) {
        sAppContext = context.getApplicationContext();

        LocCacheManager.getInstance().init(sAppContext);

        LogHelper.init(sAppContext);
        listeners = new HashSet<>();
        internalListener = new DIDILocationListener() {
            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }

            @Override
            public void onLocationChanged(DIDILocation didiLocation) {
                // Fans out first, then clears, so every listener in the set gets this fix before
                // the set is emptied.
                notifyLocationToListeners(didiLocation);
                clearListenersAndRemoveInternal();
            }

            @Override
            public void onLocationError(int errcode, ErrInfo errInfo) {
                notifyErrorToListeners(errcode, errInfo);
                clearListenersAndRemoveInternal();
            }
        };
        // getUpdateOption returns a fresh option with no business key; addListener appends the
        // keys later.
        updateOption = getUpdateOption();
        updateOption.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        updateOption.setEnabled(true);

        BizManager.getInstance().init(context);
        AppStateMonitor.getInstance().init(context);
        SystemUtil.init(context.getApplicationContext());
        // Registers this instance so onAppStateChanged refreshes the permission state on each
        // return to the foreground.
        AppStateMonitor.getInstance().addAppStateListener(this);

        DIDILocBusinessHelper.getInstance().init(context);
        DIDILocBusinessHelper.getInstance().prepare();
        com.didi.flp.v3.FlpV3Helper.INSTANCE.init(context);
        logMessage("DIDILocationManager single instance constructed!!");
    }


    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * Returns the singleton, creating it on first use.
     *
     * @param context any context; its application context is kept
     * @return the instance, or null when context is null
     */
    public static DIDILocationManagerImpl getInstance(Context context) {
        // A null context returns null and leaves all state alone; otherwise sAppContext is
        // refreshed on every call, even when the instance already exists.
        if (context == null) {
            return null;
        }
        sAppContext = context.getApplicationContext();
        // Double-checked locking: the unsynchronised check skips the lock once the instance
        // exists, and the inner check stops two threads from each building one.
        if (INSTANCE == null) {
            synchronized (DIDILocationManagerImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DIDILocationManagerImpl(sAppContext);
                }
            }
        }
        return INSTANCE;
    }

    public static boolean mIsMockLocationEnabled;

    /**
     * Written by setOfflineMode.
     */
    public static boolean mIsLocDriftEnabled = false;
    public final int sdkState = 1;
    /**
     * lastDriftTime (elapsedRealtime of the last evaluation) and isDrift together cache the result
     * of isDriftAndLowConfidence.
     */
    public long lastDriftTime = 0;
    public boolean isDrift = false;

    /**
     * Stops the running location service and, after the given delay, re-registers the collected
     * listeners using the given strategy.
     */
    @MainThread
    public void recoverWithStrategy(LocRecoveryManager.RecoveryStrategy recoverySetting, String refer, int delay) {
        logMessage("LocManager::try2Recovery: " + recoverySetting + ", refer:" + refer);


        // When no recovery is pending, leftovers from an earlier recovery are dropped. When one is
        // pending, its queued wrappers are kept, so a second call merges them with the newly
        // collected ones.
        if (!mRetrying) {
            mTempListenerList.clear();
        }
        // stopAndCollectListeners returns an empty list unless it runs on the main thread while
        // the service is running; it also empties the registered-listener set.
        mTempListenerList.addAll(stopAndCollectListeners());
        // Example: two calls in a row get generations 1 and 2. The first runnable sees 1 != 2 and
        // returns, so only the second re-requests the merged list.
        final int generation = ++mRecoveryGeneration;

        // Set after collecting, so every request that arrives during the delay is queued into
        // mTempListenerList rather than starting the service.
        mRetrying = true;
        ThreadDispatcher.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (generation != mRecoveryGeneration) {
                    return;
                }
                logMessage("LocManager::" + recoverySetting + ": do try2Recovery");
                // Cleared before re-requesting; otherwise requestUpdatesInternal would append each
                // wrapper back onto the list being iterated.
                mRetrying = false;
                // DEGRADE drops the center reference and clears isRunning, so the first re-request
                // builds a new LocCenter with mIsInDegrade true. Every other strategy clears the
                // degrade flag.
                if (recoverySetting == LocRecoveryManager.RecoveryStrategy.DEGRADE) {
                    mIsInDegrade = true;
                    isRunning = false;
                    locCenter = null;
                } else {
                    mIsInDegrade = false;
                }
                // The first wrapper starts the service and the rest join the running center. The
                // strategy name is used only as the log tag.
                for (LocationListenerWrapper wrapper : mTempListenerList) {
                    requestUpdatesInternal(wrapper, recoverySetting.name());
                }
            }
        }, delay);
    }

    @Override
    public boolean isLowConfidence() {
        return DIDILocationLowConfidenceHelper.getInstance().isLowConfidence();
    }

    @Override
    public boolean hasGoodLocationState() {
        // Without app permission the state is not read. States 3 and 2 pass here, while
        // isNetworkEnabled accepts only 3 and isGpsEnabled accepts 3 or 1.
        if (Utils.hasAppPermission(getAppContext())) {
            int permissionState = Utils.getPermissionState(getAppContext());
            return permissionState == 3
                    || permissionState == 2;
        }

        return false;
    }

    @Override
    public boolean isNetworkEnabled() {
        return Utils.hasAppPermission(getAppContext())
                && Utils.getPermissionState(getAppContext()) == 3;
    }


    @Override
    public void setLocateMode(Config.LocateMode locateMode) {
        // Ignored unless ApolloProxy allows switching, and Config is written only on an actual
        // change; a switch to SAVE_GPS_POWER logs the calling stack.
        if (ApolloProxy.getInstance().isLocateModeSwitchable()) {
            if (Config.getLocateMode() != locateMode) {
                Config.setLocateMode(locateMode);
                if (locateMode == Config.LocateMode.SAVE_GPS_POWER) {
                    logMessage("set save GPS mode:\n" +
                            Log.getStackTraceString(new Exception()));
                }
            }
        }

    }

    @Override
    public void setBusinessKey(String version) {
        // The value is stored through Utils.saveAppVersion.
        Utils.saveAppVersion(sAppContext, version);
    }

    @Override
    public boolean isFilterJammer() {
        // Returns false before any context has been set.
        if (sAppContext != null) {
            FilterJammerLocationStrategyInterceptor filterJammer
                    = FilterJammerLocationStrategyInterceptor.getInstance(sAppContext);
            return filterJammer.isJammerDetected();
        }
        return false;
    }

    @Override
    public void setStrategyLevel(int strategyLevel) {
        // Ignored while the service runs. Only levels 0 and 1 are stored, and any other value is
        // silently dropped.
        if (isRunning) {
            return;
        }
        if (strategyLevel == 1
                || strategyLevel == 0) {
            Utils.setStrategyLevel(strategyLevel);
        }
    }

    @Override
    public int getFlpAllSceneDelayTime() {
        // Returns 0 outside all-scene mode, so callers get no delay.
        if (!FlpSceneHelper.isAllScene()) {
            logMessage("LocManager::getFlpAllSceneDelayTime,no all scene");
            return 0;
        }
        int delayTime = FlpSceneHelper.getAllSceneDelayTime();
        logMessage("LocManager::getFlpAllSceneDelayTime::delayTime" + delayTime);
        return delayTime;
    }


    /**
     * Result is cached for the threshold configured in ApolloProxy.
     */
    @Override
    public boolean isDriftAndLowConfidence() {
        long now = SystemClock.elapsedRealtime();
        // Example: if the threshold were 5000 ms, an evaluation at 10000 would be reused for a
        // call at 12000 and recomputed at 15000.
        if (now - lastDriftTime < ApolloProxy.getDriftThresholdMillis()) {
            return isDrift;
        }
        // Short-circuits, so low confidence is queried only when a jammer is detected.
        isDrift = isFilterJammer() && isLowConfidence();
        logMessage("isDriftAndLowConfidenceStatus=" + isDrift);
        lastDriftTime = now;

        return isDrift;
    }

    /**
     * Requests location updates.
     *
     * @return 0 on success, -1 when the listener or option is missing or the business key is empty
     */
    @Override
    public int requestLocationUpdates(final DIDILocationListener locationListener, final DIDILocationUpdateOption updateOption) {
        Utils.logInfo("locMagrImpl requestLocationUpdates, " + locationListener + ", " + updateOption);
        // Missing arguments return -1 with no callback.
        if (locationListener == null || updateOption == null) {
            return -1;
        }
        // The caller's option is changed in place: it is always enabled.
        if (!updateOption.isEnabled()) {
            updateOption.setEnabled(true);
        }
        // SUPER_HIGH_FREQUENCY is kept only when isDrivingRecorderApp is true; every other app is
        // lowered to HIGH_FREQUENCY.
        if (updateOption.getIntervalMode() == DIDILocationUpdateOption.IntervalMode.SUPER_HIGH_FREQUENCY) {
            if (!Utils.isDrivingRecorderApp(sAppContext)) {
                updateOption.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
            }
        }

        // An empty business key is rejected: error 202 is posted to the listener asynchronously
        // and the call returns -1.
        if (TextUtils.isEmpty(updateOption.getBusinessKey())) {
            final ErrInfo errInfo = new ErrInfo(202);
            errInfo.setErrMsg("\u4e1a\u52a1\u6a21\u5757\u6ca1\u6709\u88ab\u6388\u6743\u3002");
            ThreadDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    locationListener.onLocationError(202, errInfo);
                }
            });
            return -1;
        }

        // Registration runs later on the dispatcher, so a return of 0 means the request was
        // accepted, not that updates have started.
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                requestUpdates(locationListener, updateOption);
            }
        });

        return 0;
    }

    @Override
    public void setMockLocationEnabled(boolean enabled) {
        mIsMockLocationEnabled = enabled;
        if (enabled) {
            logMessage("enable mock location:\n" +
                    Log.getStackTraceString(new Exception()));
        }
    }

    @Override
    public DIDILocationUpdateOption getUpdateOption() {
        // Returns a new option on each call, so callers never share or change each other's
        // options.
        return new DIDILocationUpdateOption();
    }


    @Override
    public String getBuildVersion() {
        return "202510291714";
    }


    /**
     * Only applied while the SDK is not running.
     */
    @Override
    public void setLocatePermissionStrategy(Config.LocatePermissonStrategy strategy) {
        logMessage("setLocatePermissonStrategy strategy=" + strategy + " isRunning=" + isRunning);
        // Null is ignored as well, and so is any call while the service is running.
        if (isRunning || strategy == null) {
            return;
        }

        Config.locatePermissionStrategy = strategy;
    }


    @Override
    public int registerListener(final DIDILocationListener locationListener, final String businessKey) {
        if (locationListener == null) {
            return -1;
        }
        // Same rejection as requestLocationUpdates: error 202 is posted and -1 returned.
        if (TextUtils.isEmpty(businessKey)) {
            final ErrInfo errInfo = new ErrInfo(202);
            errInfo.setErrMsg("\u4e1a\u52a1\u6a21\u5757\u6ca1\u6709\u88ab\u6388\u6743\u3002");
            ThreadDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    locationListener.onLocationError(202, errInfo);
                }
            });
            return -1;
        }
        // Actual registration happens in addListener on the dispatcher.
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                addListener(locationListener, businessKey);
            }
        });


        return 0;
    }

    @Override
    public synchronized int startNavLocate(DIDILocationListener locationListener, final String businessKey) {
        // Rejected before anything changes, so no navigation state is set for an empty key.
        if (TextUtils.isEmpty(businessKey)) {
            return -1;
        }
        logMessage("LocManager::startNavLocate");
        // Kept so stopNavLocate can remove this listener later.
        Config.navListener = locationListener;

        DIDIGpsStuckStatHelper.getInstance().start();

        // Keeps fused location on after clearCache until stopNavLocate clears it.
        mIsStartNavLocateForFlp = true;
        setUseFlp(true);
        showNotice("\u5f00\u542f\u5bfc\u822a\n\u5f00\u542f\u878d\u5408\u5b9a\u4f4d");

        DIDILocationUpdateOption option = getUpdateOption();
        option.setBusinessKey(businessKey);
        option.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        option.setEnabled(true);

        // Passes on requestLocationUpdates' result, which is 0 whenever the listener is non-null,
        // since the key here is non-empty.
        return requestLocationUpdates(locationListener, option);
    }

    public static String testTag = "test";

    @Override
    public void setTestTag(String tag) {
        testTag = tag;
    }


    @Override
    public boolean isServiceAvailable() {
        return Utils.hasSystemPermission(sAppContext);
    }


    /**
     * Bit 0: SIM state unknown or absent; bit 1: location permission missing.
     */
    @Override
    public int getStatusCode() {
        // Example: an absent SIM plus missing app permission gives 1 | 2 = 3.
        int simState = ((TelephonyManager) DriverUtil.getSystemService(sAppContext, Context.TELEPHONY_SERVICE)).getSimState();
        int statusCode = 0;
        statusCode |= simState == TelephonyManager.SIM_STATE_UNKNOWN || simState == TelephonyManager.SIM_STATE_ABSENT ? 1 : 0;
        statusCode |= Utils.hasAppPermission(sAppContext) ? 0 : 1 << 1;

        return statusCode;
    }

    @Override
    public int removeLocationListener(final DIDILocationListener locationListener) {
        // Null returns -1. Otherwise removal runs later on the dispatcher.
        if (locationListener == null) {
            return -1;
        }

        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                removeListenerInternal(locationListener);
            }
        });
        return 0;
    }


    @Override
    public String getLocationSource() {
        // Empty string while no center exists.
        return locCenter != null ? locCenter.getLocationSource() : "";
    }


    @Override
    public void setUploadEnabled(final boolean uploadEnabled) {
        // Ignored while the service runs.
        if (isRunning) {
            return;
        }
        Utils.setPermissionSwitch(uploadEnabled);
    }

    @Override
    @Deprecated
    public void setExtra(final Object extra) {
        // do nothing
    }

    @Override
    @Deprecated
    public void setChannel(final String channelId) {
        ApolloProxy.getInstance().setChannelTag(channelId);
    }

    @Override
    @Deprecated
    public void setBackgroundEnabled(boolean enabled) {
        // do nothing
    }

    @Override
    @Deprecated
    public void setProvider(String providerName) {
    }

    @Override
    @Nullable
    public Location getLocationByProvider(@NonNull String provider) {
        return LocationStorage.getInstance().getLocation(provider);
    }


    @Override
    public DIDILocation getLastLocation() {
        return LocationStorage.getInstance().getLastLocation();
    }

    @Override
    public void setTestMode(boolean isTestMode) {
        Utils.setDebugEnabled(isTestMode);
    }

    @Override
    @Nullable
    public ReverseGeoResult getReverseGeoResult() {
        return LocationStorage.getInstance().getReverseGeo();
    }

    @Override
    public void reportPoiSelection(String selectType,
                                   RpcPoiBaseInfo start, RpcPoiBaseInfo end, List<RpcPoiBaseInfo> throughList) {
        LocationStorage.getInstance().savePoiSelection(selectType, start, end, throughList);
    }

    @Override
    public void reportReverseGeoResult(@NonNull ReverseGeoResult result, @NonNull String uuid) {
        LocationStorage.getInstance().saveReverseGeo(result, uuid);
    }

    /**
     * Bit 8: GPS unavailable; bit 9: fine location permission not granted.
     */
    @Override
    public int getPermissionFlags() {
        int permissionFlag = 0;

        boolean gpsPermission = SensorMonitor.getInstance(sAppContext).isGpsAvailable();
        // Example: GPS unavailable and any nonzero result from checkPermission give 256 | 512 =
        // 768.
        permissionFlag |= !gpsPermission ? (1 << 8) : 0;

        permissionFlag |= Utils.checkPermission(sAppContext, "android.permission.ACCESS_FINE_LOCATION") != 0 ? (1 << 9) : 0;

        return permissionFlag;
    }

    @Override
    public void setOfflineMode(boolean isOffline) {
        logMessage("enableLocDrift: " + isOffline);
        // Only sets the static flag mIsLocDriftEnabled.
        mIsLocDriftEnabled = isOffline;
    }

    @Override
    public String getVersion() {
        return "4.0.2.81-partner";
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Clears the set before the removal, so the guard in removeListenerInternal (internal listener
     * with listeners still present) does not keep the internal listener. The reset key makes the
     * next addListener start a fresh key list. The removal itself is posted and runs later.
     */
    public final void clearListenersAndRemoveInternal() {
        listeners.clear();
        updateOption.setBusinessKey(null);
        removeLocationListener(internalListener);
    }


    public void releaseListenersAsync() {
        // Runs stopAndCollectListeners on the dispatcher and discards the collected wrappers.
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                stopAndCollectListeners();
            }
        });
    }

    /**
     * Stops the location service and returns the wrappers that were registered; only works on the main thread.
     */
    @MainThread
    public final List<LocationListenerWrapper> stopAndCollectListeners() {
        List<LocationListenerWrapper> wrappers = new ArrayList<>();

        // Off the main thread nothing is stopped and the list comes back empty.
        if (!ThreadDispatcher.getInstance().isMainThread()) {
            return wrappers;
        }

        // Wrappers are copied before stopLocService because it destroys the center and sets it to
        // null.
        if (isRunning && locCenter != null) {
            clearListenersAndRemoveInternal();
            wrappers.addAll(locCenter.getWrappers());
            stopLocService();
        }

        return wrappers;
    }


    @Override
    public void setLogFile(File logFile) {
        LogHelper.setLogFile(logFile);
    }

    /**
     * Bit 4: sensor unavailable; bit 5: location permission missing; bit 6: system permission granted.
     */
    @Override
    public int getStatusFlags() {
        int statusFlag = 0;

        // Example: sensor unavailable and system permission granted give 16 | 64 = 80.
        statusFlag |= !SensorMonitor.getInstance(sAppContext).isSensorAvailable() ? (1 << 4) : 0;
        statusFlag |= !Utils.hasAppPermission(sAppContext) ? (1 << 5) : 0;
        statusFlag |= Utils.hasSystemPermission(sAppContext) ? (1 << 6) : 0;

        return statusFlag;
    }

    @Override
    public String getSdkKey() {
        return "";
    }

    @MainThread
    public final void addListener(DIDILocationListener listener, String businessKey) {
        // The set ignores a duplicate listener, but its key is still appended below.
        listeners.add(listener);
        // Example: keys "a" then "b" give "a|b". An empty current key starts the list without a
        // leading "|".
        String listeners = updateOption.getBusinessKey();
        if (!TextUtils.isEmpty(listeners)) {
            listeners += "|";
        } else {
            listeners = "";
        }
        listeners += businessKey;

        updateOption.setBusinessKey(listeners);
        // The internal listener is re-requested with the grown key list on each call.
        requestUpdates(internalListener, updateOption);
    }

    @MainThread
    public final void requestUpdates(@NonNull DIDILocationListener locationListener,
                                @NonNull DIDILocationUpdateOption updateOption) {

        // Pairs the listener with its option and uses the "normal" tag.
        LocationListenerWrapper listener = new LocationListenerWrapper(locationListener, updateOption);
        requestUpdatesInternal(listener, "normal");
    }

    @MainThread
    public final void requestUpdatesInternal(@NonNull LocationListenerWrapper locationListener, String tag) {
        // While a recovery is pending, the wrapper waits in mTempListenerList and is requested
        // when the recovery runs.
        if (mRetrying) {
            mTempListenerList.add(locationListener);
            return;
        }
        Utils.logInfo("locMagrImpl requestLocationUpdatesInternal, refer: " + tag + ", isRunning:" + isRunning + ",mLocCenter: " + locCenter + ", listeners: " + locationListener.getListener() + ", " + locationListener.getOption());
        if (!isRunning || locCenter == null) {
            // With no running center, this wrapper is the first one given to a new or reused
            // center.
            startLocService(locationListener);
        } else {

            // Deliver the cached location right away if it is not older than the center's last fix
            DIDILocation lastLocation = LocationStorage.getInstance().getLastLocation();
            // Example: a center fix at 1000 and a cached location at 1000 trigger delivery; a
            // cached location at 900 does not. Delivery is synchronous and happens before the
            // wrapper joins the center.
            if (lastLocation != null && lastLocation.isValid() && (locCenter.getLastFix() == null
                    || locCenter.getLastFix().getFixTime() <= lastLocation.getTime())) {
                locationListener.getListener().onLocationChanged(lastLocation);
            }

            locCenter.requestUpdates(locationListener);
        }
    }

    public final void setUseFlp(boolean useFlp) {
        logMessage("set useFlp:" + useFlp);

        // No effect unless ApolloProxy enables fused location, and Config is written only when the
        // value changes.
        if (ApolloProxy.getInstance().isFlpEnabled()) {
            if (Config.isUseFlp() != useFlp) {
                Config.setUseFlp(useFlp);
            }
        }
    }

    public final void notifyLocationToListeners(DIDILocation location) {
        if (listeners != null) {
            for (DIDILocationListener listener : listeners) {
                listener.onLocationChanged(location);
            }
        }
    }

    public final void notifyErrorToListeners(int errCode, ErrInfo errMsg) {
        if (listeners != null) {
            for (DIDILocationListener listener : listeners) {
                listener.onLocationError(errCode, errMsg);
            }
        }
    }

    /**
     * Removes a listener; the service is stopped once no listener is left. While a recovery is
     * pending only the temporary list is updated.
     */
    @MainThread
    public final void removeListenerInternal(DIDILocationListener locationListener) {
        // While retrying, only the first wrapper holding this listener is dropped. The loop breaks
        // right after removing it, so iteration never continues over the changed list.
        if (mRetrying) {
            for (LocationListenerWrapper wrapper : mTempListenerList) {
                if (wrapper.getListener() == locationListener) {
                    mTempListenerList.remove(wrapper);
                    break;
                }
            }
            return;
        }
        if (isRunning && locCenter != null) {
            // The internal listener stays while registered listeners remain.
            if (locationListener == internalListener && listeners.size() > 0) {
                return;
            }
            locCenter.removeListener(locationListener);
            // The service stops only when both the center and the registered set are empty.
            if (locCenter.getListenerCount() == 0 && listeners.size() == 0) {
                stopLocService();
            }
        }
    }

    /**
     * Synchronized against concurrent starts. LogHelper is initialised again because
     * stopLocService releases it. An existing center is reused and just receives the wrapper. The
     * call always returns 0.
     */
    public final synchronized int startLocService(LocationListenerWrapper wrapper) {
        lastStartTimeMillis = System.currentTimeMillis();
        LogHelper.init(sAppContext);

        if (!locServiceStarted) {
            locservice.ServiceStarter.getInstance().start(sAppContext);
            locServiceStarted = true;
        }

        logMessage("LocManager # startLocService called, locListener hash " + wrapper.hashCode() + ", mIsInDegrade:" + mIsInDegrade);
        logMessage("SDK VER : 4.0.2.81-partner, BUILD : 202510291714"
                + ", mIsInDegrade:" + mIsInDegrade
                + ", app_version_code:" + AppVersionUtil.getAppVersionCode(sAppContext)
        );

        if (locCenter == null) {
            locCenter = new LocCenter(sAppContext, mIsFirstInitLocCenter, mIsInDegrade);
            mIsFirstInitLocCenter = false;
        }
        locCenter.addWrapper(wrapper);
        isRunning = true;

        logMessage("-startLocService- : success!");
        return 0;
    }


    public final void stopLocService() {
        // Runs if either isRunning or a center reference remains. It tears down the center, the
        // business helper and logging, then clears isRunning.
        if (isRunning || locCenter != null) {

            if (locCenter != null) {
                locCenter.destroy();
            }
            locCenter = null;
            DIDILocBusinessHelper.getInstance().destroy();

            LogHelper.release();
            isRunning = false;
        }
    }

    public final void logMessage(String msg) {
        // Each message goes to both LogHelper and Utils.logInfo.
        LogHelper.d(msg);
        Utils.logInfo(msg);
    }

    @Override
    public void onAppStateChanged(AppStateMonitor.AppState appState) {
        // Only FOREGROUND triggers a refresh; other states are ignored.
        if (appState == AppStateMonitor.AppState.FOREGROUND) {
            Utils.refreshState();
            logMessage("onAppStateChanged to FOREGROUND, isLocationPermissionGranted:" + Utils.hasAppPermission(sAppContext));
        }
    }


    public final void showNotice(String msg) {
    }

    @Override
    public void setCityCode(String cityCode) {
        // The city code is forwarded as the trace key.
        TraceConfig.setTraceKey(sAppContext, cityCode);
    }

    @Override
    public void startLocate() {
        // Does nothing outside all-scene mode. Otherwise it records the all-scene reason and
        // enables fused location.
        if (!FlpSceneHelper.isAllScene()) {
            logMessage("LocManager::startFlp,no all scene");
            return;
        }
        logMessage("LocManager::startFlp");
        mIsStartFlp = true;

        setUseFlp(true);
        showNotice("\u5168\u573a\u666f\u5f00\u542f\u878d\u5408\u5b9a\u4f4d");

    }

    @Override
    public boolean isGpsEnabled() {
        // Without app permission this is false; otherwise states 3 or 1 pass.
        if (Utils.hasAppPermission(getAppContext())) {
            int permissionState = Utils.getPermissionState(getAppContext());
            return permissionState == 3
                    || permissionState == 1;
        }

        return false;
    }

    @Override
    public void setScene(DIDIScene scene) {
        DIDISceneHelper.setScene(scene);
    }

    @Override
    public void clearCache() {
        // Outside all-scene mode the flag is left unchanged.
        if (!FlpSceneHelper.isAllScene()) {
            logMessage("LocManager::stopFlp,no all scene");
            return;
        }
        mIsStartFlp = false;
        // Keep fused location on while navigation still needs it
        if (!mIsStartNavLocateForFlp) {
            logMessage("LocManager::stopFlp");
            setUseFlp(false);
            showNotice("\u5168\u573a\u666f\u7ed3\u675f\n\u5173\u95ed\u878d\u5408\u5b9a\u4f4d");
        } else {
            logMessage("LocManager::stopFlp,but isStartNavLocateForFlp true");
            showNotice("\u5168\u573a\u666f\u7ed3\u675f\n\u4e0d\u5173\u95ed\u878d\u5408\u5b9a\u4f4d");
        }
    }

    @Override
    public synchronized void stopNavLocate() {
        logMessage("LocManager::stopNavLocate");
        DIDIGpsStuckStatHelper.getInstance().stop();

        mIsStartNavLocateForFlp = false;
        if (!mIsStartFlp) {
            setUseFlp(false);
        } else {
            logMessage("LocManager::stopNavLocate::isStartFlp is true");
        }

        // If no navigation listener was stored, this returns -1 and does nothing.
        removeLocationListener(Config.navListener);
        Config.navListener = null;

        if (FlpSceneHelper.isAllScene()) {
            FLPManager.getInstance().setStatus(1);
        }

        // peekInstance is checked so the report is posted only to a dispatcher that already exists
        // and is active.
        if (ThreadDispatcher.peekInstance() != null
                && ThreadDispatcher.peekInstance().isActive()) {
            ThreadDispatcher.peekInstance().post(new Runnable() {
                @Override
                public void run() {
                    LocOutToNavOmegaUtils.reportNavOmega();
                    LocOutToNavOmegaUtils.flushNavOmega();
                }
            });
        }
    }
}
