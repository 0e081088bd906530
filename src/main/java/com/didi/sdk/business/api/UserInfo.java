package com.didi.sdk.business.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The hosts the driver's requests go to and the session values they carry. Every host is the
 * system property "net.base.url" (default http://localhost:8080/) unless its own property
 * ("host.pay", "host.omega", "host.mas", "host.invite", "host.apiV1") is set.
 */
public class UserInfo {

    private static final UserInfo INSTANCE = new UserInfo();

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    private static String host(String name) {
        String base = System.getProperty("net.base.url", "");
        if (base.isEmpty()) {
            base = "http://localhost:8080/";
        }
        return name == null ? base : System.getProperty("host." + name, base);
    }

    public String getBaseUrl() {
        return host(null);
    }

    public String baseUrl() {
        return getBaseUrl();
    }

    public String getApiV1DriverUrl() {
        return host("apiV1");
    }

    public String getInviteBaseUrl() {
        return host("invite");
    }

    public String getPayHost() {
        return host("pay");
    }

    public String getOmegaHost() {
        return host("omega");
    }

    public String getMasHost() {
        return host("mas");
    }

    public String getToken() {
        String token = LoginInfo.getInstance().getToken();
        return token == null ? "" : token;
    }

    /** The session the network executor is bound to: the login token. */
    public String getSession() {
        return getToken();
    }

    public String getPhone() {
        String phone = LoginInfo.getInstance().getPhone();
        return phone == null ? "" : phone;
    }

    /** Values every driver request carries. */
    public Map<String, Object> getCommonParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", getToken());
        params.put("appversion", AppInfo.getInstance().getVersionName());
        params.put("model", DeviceInfo.getInstance().getModel());
        params.put("os", DeviceInfo.getInstance().getOsVersion());
        return params;
    }
}
