package com.didi.sdk.business.api;

/** The driver-info contract: the driver's values and login-state listeners. */
public interface DriverInfoServiceProvider {

    /** Told of each login (true) and logout (false). */
    interface LoginStateChangedListener {
        void onLoginStateChanged(boolean isLogin);
    }

    void addLoginStateChangedListener(LoginStateChangedListener listener);

    void removeLoginStateChangedListener(LoginStateChangedListener listener);
}
