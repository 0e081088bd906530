/*
 * Sends events to OmegaSDK, adding order fields from PayParamsHolder's current pay params whenever
 * they are set.
 */
package com.kf.universal.base.tracking;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>打点工具类</p>
 */
public class EventTracker {

    public static void trackEvent(String event) {
        trackEvent(event, null);
    }

    /**
     * 事件打点，有支付参数时会自动带上订单相关参数
     *
     * @param event  事件ID
     * @param params 参数
     */
    public static void trackEvent(String event, Map<String, Object> params) {
        UniversalPayParams universalPayParams = PayParamsHolder.INSTANCE.getPayParams();

        if (universalPayParams != null) {
            // A null map is replaced here. A non-null caller map is written into directly, so the
            // caller's own keys are overwritten.
            if (params == null) {
                params = new HashMap<>();
            }
            params.put(Keys.ParamKeys.businessId, universalPayParams.bid);
            params.put(Keys.ParamKeys.orderId, universalPayParams.oid);
            params.put(Keys.ParamKeys.orderStatus, universalPayParams.orderStatus);
            params.put(Keys.ParamKeys.carlevel, universalPayParams.carLevel);

            int source;

            // Prepay orders always report source 1. Otherwise params.source is reported as given,
            // for example source 3 with isPrepay false stays 3.
            if (universalPayParams.isPrepay) {
                source = 1;
            } else {
                source = universalPayParams.source;
            }

            params.put(Keys.ParamKeys.source, source);
        }

        OmegaSDK.trackEvent(event, params);
    }
}
