/*
 * A plain holder filled through its Builder. ApolloSdk.init reads its four values and passes them
 * to Apollo.init in this order: context, url, namespace, params provider.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import com.didichuxing.apollo.sdk.Apollo;

/** The toggle client setup: context, server url, namespace and the client params provider. */
public class ApolloConfig {

    private Context context;
    private String url;
    private String namespace;
    private Apollo.ParamsProvider paramsProvider;

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public String getNamespace() {
        return namespace;
    }

    public Apollo.ParamsProvider getParamsProvider() {
        return paramsProvider;
    }

    public static class Builder {
        /**
         * build returns this same instance each time, so a setter called after build changes the
         * config already handed out. Any field never set stays null.
         */
        private final ApolloConfig config = new ApolloConfig();

        public Builder context(Context context) {
            config.context = context;
            return this;
        }

        public Builder url(String url) {
            config.url = url;
            return this;
        }

        public Builder namespace(String namespace) {
            config.namespace = namespace;
            return this;
        }

        public Builder paramsProvider(Apollo.ParamsProvider provider) {
            config.paramsProvider = provider;
            return this;
        }

        public ApolloConfig build() {
            return config;
        }
    }
}
