package com.didi.sdk.business.api;

/** The app's toggles under the name its callers use; see {@link ToggleManager}. */
public class ToggleApiProvider extends ToggleManager {

    private static final ToggleApiProvider INSTANCE = new ToggleApiProvider();

    public static ToggleApiProvider getInstance() {
        return INSTANCE;
    }
}
