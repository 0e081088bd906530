/*
 * Builds one tracking event. Create it with an event id and an optional category, chain addParam
 * calls, then call track to pass everything to ThirdPartyLoginManager.trackEvent.
 */
package com.didi.thirdpartylogin.base;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ThirdTrackUtil {
    public Map<String, Object> params;
    public String eventId;
    public String category;


    /**
     * With this constructor, category stays null.
     */
    public ThirdTrackUtil(String eventId) {
        this.eventId = eventId;
        this.params = new HashMap<String, Object>();
    }

    public ThirdTrackUtil(String eventId, String category) {
        this.eventId = eventId;
        this.category = category;
        this.params = new HashMap<String, Object>();
    }


    public ThirdTrackUtil addParam(String key, Object value) {
        // An empty key or a null value is skipped silently, so the map never holds null values.
        if (params != null && !TextUtils.isEmpty(key) && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public void track(AbsThirdPartyLoginBase base) {
        // The same map object is queued without copying, so params added after this call can still
        // show up when the task runs.
        ThirdPartyLoginManager.trackEvent(base, eventId, category, params);
    }

}
