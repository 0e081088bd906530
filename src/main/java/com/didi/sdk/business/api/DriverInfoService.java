/*
 * Keeps driver values that other parts set (car level, registered city) along with the login-state
 * listeners. notifyLoginStateChanged is package-private, so only this package fires login changes,
 * and listeners are called in the order they were added.
 */
package com.didi.sdk.business.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The driver's values (pid, car level, registered city) and the login-state listeners. */
public class DriverInfoService implements DriverInfoServiceProvider {

    private static final DriverInfoService INSTANCE = new DriverInfoService();

    /**
     * Copy-on-write lets a listener remove itself while it is being notified without breaking the
     * loop.
     */
    private final List<LoginStateChangedListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so a value set on one thread is seen by readers on other threads. Both values are
     * null until they are set.
     */
    private volatile String carLevel;
    private volatile String registeredCity;

    public static DriverInfoService getInstance() {
        return INSTANCE;
    }

    @Override
    public void addLoginStateChangedListener(LoginStateChangedListener listener) {
        // Null and duplicate listeners are ignored, so registering twice still gives one call per
        // change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeLoginStateChangedListener(LoginStateChangedListener listener) {
        listeners.remove(listener);
    }

    void notifyLoginStateChanged(boolean isLogin) {
        for (LoginStateChangedListener listener : listeners) {
            listener.onLoginStateChanged(isLogin);
        }
    }

    /** The driver id of the session. */
    public String getPid() {
        // Not stored here; the id is read from LoginInfo on each call.
        return LoginInfo.getInstance().getDriverId();
    }

    public String getCarLevel() {
        return carLevel;
    }

    public void setCarLevel(String carLevel) {
        this.carLevel = carLevel;
    }

    public String getRegisteredCity() {
        return registeredCity;
    }

    public void setRegisteredCity(String registeredCity) {
        this.registeredCity = registeredCity;
    }
}
