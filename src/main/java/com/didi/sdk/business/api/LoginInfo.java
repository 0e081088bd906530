/*
 * login first stores the five fields and mirrors the ticket into ApiConfig.ticket. Only then does
 * it notify DriverInfoService and then LoginApi, so listeners read the new session. logout clears
 * the same fields and notifies in the same order.
 */
package com.didi.sdk.business.api;

import java.util.Locale;

/**
 * The signed-in driver's session: uid, phone, token, driver id, ticket. login and logout change it
 * and tell every login-state listener of DriverInfoService and LoginApi.
 */
public class LoginInfo {

    private static final LoginInfo INSTANCE = new LoginInfo();

    private volatile String uid;
    private volatile String phone;
    private volatile String token;
    private volatile String driverId;
    private volatile String ticket;

    public static LoginInfo getInstance() {
        return INSTANCE;
    }

    public void login(String uid, String phone, String token, String driverId, String ticket) {
        this.uid = uid;
        this.phone = phone;
        this.token = token;
        this.driverId = driverId;
        this.ticket = ticket;
        // A null ticket becomes the empty string, so ApiConfig.ticket is never null after a login
        // or a logout.
        ApiConfig.ticket = ticket == null ? "" : ticket;
        DriverInfoService.getInstance().notifyLoginStateChanged(true);
        LoginApi.notifyLoginStateChanged(true);
    }

    public void logout() {
        uid = null;
        phone = null;
        token = null;
        driverId = null;
        ticket = null;
        ApiConfig.ticket = "";
        DriverInfoService.getInstance().notifyLoginStateChanged(false);
        LoginApi.notifyLoginStateChanged(false);
    }

    /**
     * Only the token decides: a session with a uid and phone but an empty or null token counts as
     * logged out.
     */
    public boolean isLogin() {
        return token != null && !token.isEmpty();
    }

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getTicket() {
        return ticket;
    }

    /**
     * A BCP 47 tag of the JVM default locale, for example en-US.
     */
    public String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
