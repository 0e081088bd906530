package com.didi.unifylogin.utils;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;

/**
 * One login tracking event: its own params on top of LoginOmegaUtil's common ones.
 */
public class OmegaEvent {
    private final String eventId;
    private final Map<String, Object> params = LoginOmegaUtil.getParams();

    public OmegaEvent(String eventId) {
        this.eventId = eventId;
    }

    public OmegaEvent put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void send() {
        OmegaSDK.trackEvent(eventId, params);
    }
}
