/*
 * Sends analytics events through OmegaSDK. Ordinary events get the passenger id and city id added
 * to their parameters. Bind failures are mapped from a channel code to a per-channel error event
 * name.
 */
package com.didi.payment.sign.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didi.payment.sign.sdk.open.status.ChannelCode;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class SignTracker {

    /**
     * Starts from a new mutable HashMap, because trackEventWithParams writes into the map it is
     * given.
     */
    public static void trackEvent(Context ctx, String eventId) {
        trackEventWithParams(ctx, eventId, new HashMap<String, Object>());
    }

    /**
     * Adds passenger_id and city_id to the caller's own map from the user params' uid and city_id,
     * so params must be a mutable map and the caller sees these entries afterwards.
     */
    public static void trackEventWithParams(Context ctx, String eventId, Map<String, Object> params) {
        Map map = PayBaseParamUtil.getUserParams(ctx);
        params.put(TrackingKeys.Params.passengerId, map.get("uid"));
        params.put(TrackingKeys.Params.cityId, map.get("city_id"));
        OmegaSDK.trackEvent(eventId, params);
    }

    /**
     * Channels 133 and 194 share the WeChat bind error event and 134 uses the Alipay one; any
     * other channel leaves the name null, so nothing is sent.
     */
    public static void trackErrorMessage(int channelId, String message) {
        String errorEventName = null;
        switch (channelId) {
            case ChannelCode.channel194:
                errorEventName = TrackingKeys.EventNames.wechatBindError;
                break;
            case ChannelCode.channel134:
                errorEventName = TrackingKeys.EventNames.alipayBindError;
                break;
            case ChannelCode.channel133:
                errorEventName = TrackingKeys.EventNames.wechatBindError;
                break;
        }
        if (!TextUtils.isEmpty(errorEventName)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("errMsg", message);
            // Error events use the three-argument trackEvent with an empty second argument and
            // carry only errMsg, without the user ids that trackEventWithParams adds.
            OmegaSDK.trackEvent(errorEventName, "", params);
        }
    }
}
