package com.didi.sdk.business.api;

/** The app's toggles under the name its callers use; see {@link ToggleManager}. */
public class ToggleProvider extends ToggleManager {

    private static final ToggleProvider INSTANCE = new ToggleProvider();

    public static ToggleProvider getInstance() {
        return INSTANCE;
    }
}
