/*
 * Holds the one pay params provider that the app sets and readers get back as is.
 */
package com.didi.sdk.business.api;

/** Holds the pay SDK's params provider. */
public class PayManager {

    private static final PayManager INSTANCE = new PayManager();

    /**
     * volatile, so a provider set on one thread is seen on others.
     */
    private volatile PayConfig.ParamsProvider paramsProvider;

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void setParamsProvider(PayConfig.ParamsProvider provider) {
        this.paramsProvider = provider;
        // The provider must not be null, since its client type is logged.
        ApiLog.getInstance().info("PayManager", "params provider set: client type " + provider.getClientType());
    }

    public PayConfig.ParamsProvider getParamsProvider() {
        return paramsProvider;
    }
}
