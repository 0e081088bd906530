/*
 * Keeps an ordered list of FilterListener objects and checks orders against them in insertion
 * order, where the first listener whose matches returns true decides the result. filterOrder sends
 * a matching BroadOrderI to BroadOrderBusinessService with that listener's biz status value.
 * findFilterReport only returns the matching listener's report model for a FilterOrderI. All three
 * methods lock on the manager instance.
 */
package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.api.FilterListener;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;

import java.util.ArrayList;

/**
 * info : 过滤单上报信息管理器
 */
public class FilterOrderManager {

    public final ArrayList<FilterListener> listeners = new ArrayList<>();

    /**
     * Rejects null so the match loops never call matches on a null element. Duplicates are kept,
     * so a listener added twice is checked twice.
     */
    public synchronized boolean addListener(FilterListener listener) {
        if (listener == null) {
            return false;
        }
        return listeners.add(listener);
    }

    /**
     * 命中任一监听器时上报该订单并返回 true；订单为空时也返回 true
     */
    public synchronized boolean filterOrder(BroadOrderI order) {
        if (order == null) {
            return true;
        }
        LocationReportBusinessServiceProviderImpl.log("filterOrder OrderId:" + order.getOrderId());
        if (listeners.size() > 0) {
            for (FilterListener listener : listeners) {
                if (listener.matches(order)) {
                    // Only the first matching listener reports. Later listeners are never
                    // consulted, so registration order decides which biz status value is sent.
                    BroadOrderBusinessService.getInstance().reportOrder(order, listener.getBizStatus().getValue());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 返回第一个命中的监听器的上报模型
     */
    public synchronized FilterReportModelI findFilterReport(FilterOrderI order) {
        // Returns null both when no listener is registered and when none matches. Unlike
        // filterOrder, a null order is passed straight to each listener's matches.
        if (listeners.size() <= 0) {
            return null;
        }
        for (FilterListener listener : listeners) {
            if (listener.matches(order)) {
                return listener.getReportModel();
            }
        }
        return null;
    }
}
