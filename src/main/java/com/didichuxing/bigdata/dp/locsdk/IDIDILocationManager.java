/*
 * Public contract of the location SDK, with no behavior of its own. It covers state queries,
 * configuration setters, listener registration and removal, navigation locate start and stop,
 * diagnostic getters, and reporting of chosen POIs and reverse-geocoding results. Implementations
 * decide what the int results and flags mean.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.List;

/**
 * 定位SDK对外接口
 */
public interface IDIDILocationManager {
    boolean isLowConfidence();

    boolean hasGoodLocationState();

    boolean isNetworkEnabled();

    boolean isGpsEnabled();

    boolean isServiceAvailable();

    boolean isFilterJammer();

    boolean isDriftAndLowConfidence();

    boolean isRunning();

    void setLocateMode(Config.LocateMode locateMode);

    void setBusinessKey(String version);

    void setStrategyLevel(int strategyLevel);

    void setLocatePermissionStrategy(Config.LocatePermissonStrategy strategy);

    void setMockLocationEnabled(boolean enabled);

    void setUploadEnabled(boolean uploadEnabled);

    void setExtra(Object extra);

    void setChannel(String channelId);

    void setBackgroundEnabled(boolean enabled);

    void setProvider(String providerName);

    void setTestMode(boolean isTestMode);

    void setTestTag(String tag);

    void setOfflineMode(boolean isOffline);

    void setLogFile(File logFile);

    void setCityCode(String cityCode);

    void setScene(DIDIScene scene);

    int getFlpAllSceneDelayTime();

    /**
     * The option carries the interval mode, business key and enabled flag from
     * DIDILocationUpdateOption.
     */
    int requestLocationUpdates(DIDILocationListener locationListener, DIDILocationUpdateOption updateOption);

    /**
     * Registers a listener under a business key, without an option object.
     */
    int registerListener(DIDILocationListener locationListener, String businessKey);

    int removeLocationListener(DIDILocationListener locationListener);

    /**
     * Paired with stopNavLocate, which takes no listener.
     */
    int startNavLocate(DIDILocationListener locationListener, String businessKey);

    void stopNavLocate();

    void startLocate();

    void clearCache();

    DIDILocationUpdateOption getUpdateOption();

    String getBuildVersion();

    String getVersion();

    String getSdkKey();

    String getLocationSource();

    int getStatusCode();

    int getStatusFlags();

    int getPermissionFlags();

    /**
     * Takes a provider name such as LocationManager.GPS_PROVIDER and returns a platform Location,
     * not a DIDILocation.
     */
    Location getLocationByProvider(String provider);

    DIDILocation getLastLocation();

    ReverseGeoResult getReverseGeoResult();

    void reportPoiSelection(String selectType, RpcPoiBaseInfo start, RpcPoiBaseInfo end, List<RpcPoiBaseInfo> throughList);

    void reportReverseGeoResult(ReverseGeoResult result, String uuid);
}
