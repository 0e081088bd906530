package com.sdk.address.waypointV6.entity;

import com.sdk.poibase.WayPointDataPair;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 添加途径点页面结果类
 */
public class WayPointResult implements Serializable {

    /**
     * 获取添加途经点页面结果的key
     */
    public static final String EXTRA_WAY_POINT_RESULT = "ExtraWayPointResult";

    /**
     * 途经点集合
     */
    public ArrayList<WayPointDataPair> results;
}
