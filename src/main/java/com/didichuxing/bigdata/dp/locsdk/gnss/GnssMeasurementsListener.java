/*
 * Abstract callback that receives each GNSS measurements event.
 */
package com.didichuxing.bigdata.dp.locsdk.gnss;

/**
 * GNSS 原始观测数据回调
 */
public abstract class GnssMeasurementsListener {
    public abstract void onGnssMeasurements(GnssMeasurementsEvent gnssMeasurementsEvent);
}
