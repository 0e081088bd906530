package com.didi.unifylogin.store;

import com.didi.unifylogin.api.LoginPreferredConfig;

/**
 * Settings the login requests carry, as configured through LoginConfigApi.
 */
public class LoginInfo {
    private static final LoginInfo instance = new LoginInfo();

    public static LoginInfo getInstance() {
        return instance;
    }

    public String getLanguage() {
        return LoginPreferredConfig.getLanguage();
    }
}
