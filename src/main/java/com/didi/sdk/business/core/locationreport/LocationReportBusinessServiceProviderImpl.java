/*
 * Implements the location report service. Each report control call (start, stop, pause, flush, biz
 * status update and filter-order report) goes to the CollectLocationInfoManager singleton only
 * while the FeatureSwitches report config is enabled, and otherwise does nothing. Report listeners
 * are kept in a concurrent set here and handed out as snapshot lists. init sets up TrackManager
 * storage and does not check the switch. The static log helpers pass messages to ErrorLogger and
 * are also called by FilterOrderManager.
 */
package com.didi.sdk.business.core.locationreport;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.FeatureSwitches;
import com.didi.sdk.business.api.ErrorLogger;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessServiceProvider;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.business.core.locationreport.db.TrackManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import serviceannotation.ServiceAlias;

/**
 * info : 信息上报的业务层 - 对外实现
 */
@ServiceAlias(LocationReportBusinessServiceProvider.class)
public class LocationReportBusinessServiceProviderImpl implements LocationReportBusinessServiceProvider {

    public static void logError(String tag, String msg, Throwable error) {
        ErrorLogger.getInstance().error(tag, msg, error);
    }

    /**
     * Debug messages always use the fixed tag "loc-report". Use logDebug to log under another tag.
     */
    public static void log(String msg) {
        ErrorLogger.getInstance().debug("loc-report", msg);
    }

    public static void logDebug(String tag, String msg) {
        ErrorLogger.getInstance().debug(tag, msg);
    }

    /**
     * Backed by ConcurrentHashMap, so listeners can be added, removed and iterated from different
     * threads without extra locking. Adding the same listener twice keeps one entry. A null
     * listener is rejected by the map with a NullPointerException.
     */
    public Set<IReportListener> reportListeners =
            Collections.newSetFromMap(new ConcurrentHashMap<IReportListener, Boolean>());


    @Override
    public void startReport() {
        // The switch is read on every call and never cached. If it is off at start but on at stop,
        // stop still reaches the collector, and the reverse leaves a started collector running.
        if (FeatureSwitches.getInstance().getReportConfig().isEnabled()) {
            CollectLocationInfoManager.getInstance().start();
        }
    }

    @Override
    public List<IReportListener> getReportListeners() {
        // Returns a copy, so callers can iterate or change the list while other threads add or
        // remove listeners.
        return new ArrayList<>(reportListeners);
    }

    @Override
    public void stopReport() {
        if (FeatureSwitches.getInstance().getReportConfig().isEnabled()) {
            CollectLocationInfoManager.getInstance().stop();
        }
    }

    /**
     * 上报过滤单的辅助数据
     */
    @Override
    public void reportFilterOrder(@Nullable FilterOrderI order) {
        // A null order is passed through unchanged, and the collector decides what to do with it.
        if (FeatureSwitches.getInstance().getReportConfig().isEnabled()) {
            CollectLocationInfoManager.getInstance().reportFilterOrder(order);
        }
    }

    /**
     * 暂停上报
     */
    @Override
    public void pauseReport() {
        if (FeatureSwitches.getInstance().getReportConfig().isEnabled()) {
            CollectLocationInfoManager.getInstance().pause();
        }
    }

    /**
     * 更新上报的业务状态
     */
    @Override
    public void updateBizStatus(int statusValue) {
        if (FeatureSwitches.getInstance().getReportConfig().isEnabled()) {
            CollectLocationInfoManager.getInstance().updateBizStatus(statusValue);
        }
    }

    @Override
    public void flushReport() {
        if (FeatureSwitches.getInstance().getReportConfig().isEnabled()) {
            CollectLocationInfoManager.getInstance().flush();
        }
    }

    @Override
    public void removeReportListener(IReportListener listener) {
        reportListeners.remove(listener);
    }

    @Override
    public void addReportListener(IReportListener listener) {
        reportListeners.add(listener);
    }

    @Override
    public void init() {
        // Runs whatever the report switch says, so storage is ready even while reporting is
        // disabled.
        TrackManager.initialize();
    }
}
