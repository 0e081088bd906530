package com.didi.sdk.business.api;

import java.util.Map;

/** The config service contract: a callback the server asks the app to call back. */
public interface ConfigServiceProvider {

    /** The url to call back and its params. */
    class ApiCallbackInfo {
        public String callbackUrl;
        public Map<String, Object> callbackParam;
    }
}
