package com.didi.vdr.entity;

/**
 * 算法回调的 VDR 定位点
 */
public class DidiVDRLocation {
    public double lon;
    public double lat;
    public long ts;
}
