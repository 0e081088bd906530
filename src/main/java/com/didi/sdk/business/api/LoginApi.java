package com.didi.sdk.business.api;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Login state listeners and logout for the SDK parts; the session itself is LoginInfo. */
public class LoginApi {

    /** Told of each login (true) and logout (false). */
    public interface LoginStateListener {
        void onLoginStateChanged(boolean isLogin);
    }

    private static final List<LoginStateListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void addLoginStateListener(LoginStateListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeLoginStateListener(LoginStateListener listener) {
        LISTENERS.remove(listener);
    }

    static void notifyLoginStateChanged(boolean isLogin) {
        for (LoginStateListener listener : LISTENERS) {
            listener.onLoginStateChanged(isLogin);
        }
    }

    /** Signs the driver out (for example when kicked off); the modal says why. */
    public static void logout(Bundle modal) {
        ApiLog.getInstance().info("LoginApi", "logout" + (modal == null ? "" : ": " + modal));
        LoginInfo.getInstance().logout();
    }

    /** Whether phone numbers are sent encrypted: the system property "login.encrypt". */
    public static boolean isEncryptEnabled() {
        return Boolean.getBoolean("login.encrypt");
    }
}
