/*
 * Immutable holder of GNSS measurements as a single string.
 */
package com.didichuxing.bigdata.dp.locsdk.gnss;

/**
 * GNSS 原始观测数据
 */
public class GnssMeasurementsEvent {
    public final String measurements;

    public GnssMeasurementsEvent(String measurements) {
        this.measurements = measurements;
    }
}
