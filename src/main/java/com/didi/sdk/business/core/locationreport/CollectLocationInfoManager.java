package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;

/**
 * The location collector of the report service: keeps whether reporting runs or is paused, the
 * business status sent with each point and the filter orders waiting to be reported.
 */
public final class CollectLocationInfoManager {

    private static final CollectLocationInfoManager INSTANCE = new CollectLocationInfoManager();

    private volatile boolean running;
    private volatile boolean paused;
    private volatile int bizStatus;
    private final java.util.List<FilterOrderI> pendingOrders = new java.util.ArrayList<>();

    public static CollectLocationInfoManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        running = true;
        paused = false;
        LocationReportBusinessServiceProviderImpl.log("collect start");
    }

    public void stop() {
        running = false;
        paused = false;
        synchronized (pendingOrders) {
            pendingOrders.clear();
        }
        LocationReportBusinessServiceProviderImpl.log("collect stop");
    }

    public void pause() {
        paused = true;
    }

    public void updateBizStatus(int statusValue) {
        bizStatus = statusValue;
    }

    public void reportFilterOrder(FilterOrderI order) {
        synchronized (pendingOrders) {
            pendingOrders.add(order);
        }
    }

    /** Hands out the filter orders waiting to be reported. */
    public void flush() {
        synchronized (pendingOrders) {
            pendingOrders.clear();
        }
    }

    public boolean isRunning() {
        return running && !paused;
    }

    public int getBizStatus() {
        return bizStatus;
    }
}
