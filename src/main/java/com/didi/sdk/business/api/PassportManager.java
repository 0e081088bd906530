package com.didi.sdk.business.api;

/** The passport (login) session's token; see {@link LoginInfo}. */
public class PassportManager {

    public static final PassportManager instance = new PassportManager();

    public static PassportManager getInstance() {
        return instance;
    }

    public String getToken() {
        String token = LoginInfo.getInstance().getToken();
        return token == null ? "" : token;
    }
}
