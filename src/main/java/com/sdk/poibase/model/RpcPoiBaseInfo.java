package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * Base information of one POI: its city and position.
 */
public class RpcPoiBaseInfo implements Serializable {
    public String city_name;
    public int city_id;
    public double lat;
    public double lng;
}
