/*
 * Callback for location updates, errors and named status changes from the SDK.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * 定位回调
 */
public interface DIDILocationListener {
    void onLocationChanged(DIDILocation location);

    void onLocationError(int errNo, ErrInfo errInfo);

    void onStatusUpdate(String name, int status, String desc);
}
