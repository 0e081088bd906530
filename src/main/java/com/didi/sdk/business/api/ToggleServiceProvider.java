package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.IToggle;

/** The toggle service contract and its change listener; ToggleServiceManager serves it. */
public interface ToggleServiceProvider {

    /** Told the current toggle when it is read, then each change. */
    interface OnToggleChangedListener {
        void onToggleChanged(IToggle toggle);
    }

    IToggle getToggle(String name, boolean defaultValue, OnToggleChangedListener listener);
}
