/*
 * Singleton that counts locations identical to the one before, but only while started. Every
 * method runs under the instance lock.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * 导航期间 GPS 卡住（连续相同位置）的统计
 */
public class DIDIGpsStuckStatHelper {
    private static final DIDIGpsStuckStatHelper INSTANCE = new DIDIGpsStuckStatHelper();
    private volatile boolean running;
    private DIDILocation last;
    private int stuckCount;

    public static DIDIGpsStuckStatHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        running = true;
        last = null;
        stuckCount = 0;
    }

    /**
     * The count stays readable after stopping; only start resets it.
     */
    public synchronized void stop() {
        running = false;
    }

    public synchronized void onLocation(DIDILocation location) {
        if (!running || location == null) {
            return;
        }
        // Uses exact double comparison. For example, A, A, A adds 2, A, B, A adds 0, and A, A, B,
        // B adds 2 in total.
        if (last != null && last.getLongitude() == location.getLongitude() && last.getLatitude() == location.getLatitude()) {
            stuckCount++;
        }
        last = location;
    }

    public synchronized int getStuckCount() {
        return stuckCount;
    }
}
