package com.didi.sdk.business.api;

/**
 * The driver API hosts: base, business and secure. Each is the base url of UserInfo unless the
 * system property "host.business" / "host.secure" is set.
 */
public class HostConfig {

    public static final HostConfig instance = new HostConfig();

    public static HostConfig getInstance() {
        return instance;
    }

    public String getBaseUrl() {
        return UserInfo.getInstance().getBaseUrl();
    }

    public String getBusinessUrl() {
        return System.getProperty("host.business", getBaseUrl());
    }

    public String getSecureUrl() {
        return System.getProperty("host.secure", getBaseUrl());
    }
}
