package com.didi.sdk.business.api;

/** The pay SDK's settings. */
public class PayConfig {

    /** The values each payment request carries, read when the request is made. */
    public abstract static class ParamsProvider {
        public abstract String getBizCode();

        public abstract String getToken();

        public abstract String getPayHost();

        public abstract int getClientType();
    }
}
