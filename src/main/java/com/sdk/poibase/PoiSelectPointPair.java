package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;

/**
 * A selected POI with its address type (1 departure, 2 destination).
 */
public class PoiSelectPointPair implements Serializable {
    public int addressType;
    public RpcPoi rpcPoi;
}
