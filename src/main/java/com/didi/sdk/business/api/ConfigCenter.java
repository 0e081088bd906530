package com.didi.sdk.business.api;

import com.didi.sdk.business.config.BizServerConfigCache;
import com.didi.sdk.business.config.CommonApiCallbackConfig;
import com.didi.sdk.business.config.api.BizServerConfigBiz;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The remote config center: set up with the client info that says where the config is, it asks
 * for the server config there at init and on every login change. An answer with errno 0 and a
 * data object replaces the one cache and has its "api_callback" replayed; any other answer or a
 * failure leaves the cache as it was.
 */
public class ConfigCenter implements DriverInfoServiceProvider.LoginStateChangedListener {

    private static final ConfigCenter INSTANCE = new ConfigCenter();
    private static final String KEY_API_CALLBACK = "api_callback";

    private final BizServerConfigCache cache = new BizServerConfigCache();

    private volatile ConfigClientInfo clientInfo;

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public void init(ConfigClientInfo info) {
        this.clientInfo = info;
        ApiLog.getInstance().info("ConfigCenter", "set up: " + info.getBaseUrl() + info.getPath());
        DriverInfoService.getInstance().addLoginStateChangedListener(this);
        refresh();
    }

    public ConfigClientInfo getClientInfo() {
        return clientInfo;
    }

    /** The last server config received. */
    public BizServerConfigCache getCache() {
        return cache;
    }

    /** The phone the request carries changes with the session. */
    @Override
    public void onLoginStateChanged(boolean isLogin) {
        refresh();
    }

    private void refresh() {
        ConfigClientInfo info = clientInfo;
        BizServerConfigBiz.Companion.doGetConfig(info.getBaseUrl(), info.getPath(), new NetRequestCallback<String>() {
            @Override
            public void onReceiveResponse(String callbackId, String response) {
                apply(response);
            }

            @Override
            public void onReceiveError(String callbackId, BaseNetResponse response) {
                ApiLog.getInstance().info("ConfigCenter", "config not loaded: " + response.errmsg);
            }
        });
    }

    private void apply(String response) {
        JsonObject data;
        try {
            JsonObject answer = JsonParser.parseString(response).getAsJsonObject();
            JsonElement errno = answer.get("errno");
            if (errno == null || errno.getAsInt() != 0 || !answer.get("data").isJsonObject()) {
                ApiLog.getInstance().info("ConfigCenter", "config refused: " + response);
                return;
            }
            data = answer.getAsJsonObject("data");
        } catch (Exception e) {
            ApiLog.getInstance().info("ConfigCenter", "config not readable: " + response);
            return;
        }
        cache.update(data.toString());
        JsonElement callback = data.get(KEY_API_CALLBACK);
        if (callback != null && callback.isJsonObject()) {
            CommonApiCallbackConfig.handleApiCallback(
                    new Gson().fromJson(callback, ConfigServiceProvider.ApiCallbackInfo.class));
        }
    }
}
