package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;

/** Sets the toggle client up and refreshes it; reads toggles like {@link ToggleManager}. */
public class ApolloSdk extends ToggleManager {

    private static final ApolloSdk INSTANCE = new ApolloSdk();

    private volatile ApolloConfig config;

    public static ApolloSdk getInstance() {
        return INSTANCE;
    }

    public void init(ApolloConfig config) {
        this.config = config;
        Apollo.init(config.getContext(), config.getUrl(), config.getNamespace(), config.getParamsProvider());
    }

    public ApolloConfig getConfig() {
        return config;
    }
}
