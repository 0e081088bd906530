/*
 * Serves ToggleServiceProvider by reading Apollo toggles; i() and getInstance() return the same
 * instance.
 */
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/** Serves toggles to listeners of the ToggleServiceProvider contract; see {@link ToggleManager}. */
public class ToggleServiceManager implements ToggleServiceProvider {

    private static final ToggleServiceManager INSTANCE = new ToggleServiceManager();

    public static ToggleServiceManager i() {
        return INSTANCE;
    }

    public static ToggleServiceManager getInstance() {
        return INSTANCE;
    }

    @Override
    public IToggle getToggle(String name, boolean defaultValue, OnToggleChangedListener listener) {
        // With no listener the toggle is only read. Otherwise the listener is adapted by method
        // reference and registered as an Apollo observer for the name, with the same default.
        if (listener == null) {
            return Apollo.getToggle(name, defaultValue);
        }
        return Apollo.addToggleObserver(name, defaultValue, listener::onToggleChanged);
    }
}
