/*
 * Four public doubles with no behavior; callers set and read them directly.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * 带置信度的候选位置
 */
public class LocData {
    public double lon;
    public double lat;
    public double confidence;
    public double transprob;
}
