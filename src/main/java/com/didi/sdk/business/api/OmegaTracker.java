/*
 * Builds each event's params by layers: config values first, then addParam entries replacing equal
 * keys, then the call's own params replacing both. The volatile config is read once per event, so
 * a setConfig during a call changes whole events, never half of one.
 */
package com.didi.sdk.business.api;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's event tracker: each event gets the params added with addParam and those of the config
 * (company_id, package_name, virtual_package_name, extra_info), then goes to OmegaSDK.
 * Callers reach it as getInstance(), instance or i().
 */
public class OmegaTracker {

    public static final OmegaTracker instance = new OmegaTracker();

    /**
     * ConcurrentHashMap rejects null keys and values, so addParam drops them rather than storing
     * them.
     */
    private final Map<String, Object> commonParams = new ConcurrentHashMap<>();
    private volatile OmegaConfig config;

    protected OmegaTracker() {
    }

    public static OmegaTracker getInstance() {
        return instance;
    }

    public static OmegaTracker i() {
        return instance;
    }

    public OmegaConfig getConfig() {
        return config;
    }

    public void setConfig(OmegaConfig config) {
        this.config = config;
        // A null config is stored without starting OmegaSDK, and later events then lose the four
        // config params.
        if (config != null) {
            OmegaSDK.init(config.getApplication());
            ApiLog.getInstance().info("OmegaTracker", "set up: omega " + config.getOmegaHost() + ", mas " + config.getMasHost());
        }
    }

    public void addParam(String key, Object value) {
        if (key != null && value != null) {
            commonParams.put(key, value);
        }
    }

    public Map<String, Object> getCommonParams() {
        // A new LinkedHashMap on each call, so callers may add to it without touching the stored
        // params, and insertion order puts the config keys first.
        Map<String, Object> all = new LinkedHashMap<>();
        OmegaConfig current = config;
        OmegaConfig.Params params = current == null ? null : current.getCommonParams();
        if (params != null) {
            all.put("company_id", params.getCompanyId());
            all.put("package_name", params.getPackageName());
            all.put("virtual_package_name", params.getVirtualPackageName());
            all.put("extra_info", params.getExtraInfo());
        }
        // Example: config company_id 1 and addParam company_id 2 give 2, because the addParam
        // entries overwrite the config ones here.
        all.putAll(commonParams);
        return all;
    }

    public void trackEvent(String eventId) {
        trackEvent(eventId, null);
    }

    public void trackEvent(String eventId, Map<String, ?> params) {
        Map<String, Object> all = getCommonParams();
        if (params != null) {
            all.putAll(params);
        }
        // The event's own params override both common sets, and a null map sends the common ones
        // alone.
        OmegaSDK.trackEvent(eventId, all);
    }

    public void trackEventWithParams(String eventId, Map<String, ?> params) {
        trackEvent(eventId, params);
    }
}
