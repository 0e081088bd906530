package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * One POI as returned by the POI service.
 */
public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;

    public boolean isBaseInfoValid() {
        return base_info != null;
    }
}
