/*
 * Pairs a location listener with the update option it was registered with. LocCenter finds and
 * removes wrappers by the listener's identity, and neither field can change after construction.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

/**
 * 一个监听器与其请求参数
 */
public class LocationListenerWrapper {
    private final DIDILocationListener listener;
    private final DIDILocationUpdateOption option;

    public LocationListenerWrapper(DIDILocationListener listener, DIDILocationUpdateOption option) {
        this.listener = listener;
        this.option = option;
    }

    public DIDILocationListener getListener() {
        return listener;
    }

    public DIDILocationUpdateOption getOption() {
        return option;
    }
}
