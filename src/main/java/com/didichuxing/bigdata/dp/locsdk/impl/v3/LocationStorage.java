/*
 * Holds the latest location state shared across the SDK: one raw system fix per provider name, the
 * last fix dispatched to listeners, the latest reverse-geocode result with its id, and the last
 * start, end and via-point selection. Each field is replaced as a whole on update, and readers get
 * the latest value without locking.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 最近的定位结果、各来源的系统位置、逆地理与选点结果
 */
public class LocationStorage {
    private static final LocationStorage INSTANCE = new LocationStorage();
    /**
     * Keyed by provider name, so a newer GPS fix replaces the older GPS fix but leaves the network
     * fix in place.
     */
    private final ConcurrentHashMap<String, Location> locations = new ConcurrentHashMap<>();
    private volatile DIDILocation lastLocation;
    private volatile ReverseGeoResult reverseGeo;
    private volatile String reverseGeoUuid;
    private volatile String poiSelectType;
    private volatile RpcPoiBaseInfo poiStart;
    private volatile RpcPoiBaseInfo poiEnd;
    private volatile List<RpcPoiBaseInfo> poiThrough = new ArrayList<>();

    public static LocationStorage getInstance() {
        return INSTANCE;
    }

    public void saveLocation(Location location) {
        // Fixes without a provider are skipped, since a ConcurrentHashMap rejects null keys.
        if (location != null && location.getProvider() != null) {
            locations.put(location.getProvider(), location);
        }
    }

    public Location getLocation(String provider) {
        return provider == null ? null : locations.get(provider);
    }

    public void setLastLocation(DIDILocation location) {
        lastLocation = location;
    }

    public DIDILocation getLastLocation() {
        return lastLocation;
    }

    public void saveReverseGeo(ReverseGeoResult result, String uuid) {
        reverseGeo = result;
        reverseGeoUuid = uuid;
    }

    public ReverseGeoResult getReverseGeo() {
        return reverseGeo;
    }

    public void savePoiSelection(String selectType, RpcPoiBaseInfo start, RpcPoiBaseInfo end, List<RpcPoiBaseInfo> throughList) {
        poiSelectType = selectType;
        poiStart = start;
        poiEnd = end;
        // The via-point list is copied, so later changes to the caller's list do not show here; a
        // null list becomes empty.
        poiThrough = throughList == null ? new ArrayList<>() : new ArrayList<>(throughList);
    }
}
