package com.didi.sdk.business.api;

/** The request environment: the driver API url; see {@link UserInfo}. */
public class RequestEnvService {

    private static final RequestEnvService INSTANCE = new RequestEnvService();

    public static RequestEnvService getInstance() {
        return INSTANCE;
    }

    public String getApiV1DriverUrl() {
        return UserInfo.getInstance().getApiV1DriverUrl();
    }
}
