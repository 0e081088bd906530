package com.didi.sdk.business.api;

/** The app's toggles under the name its callers use; see {@link ToggleManager}. */
public class ApolloToggles extends ToggleManager {

    private static final ApolloToggles INSTANCE = new ApolloToggles();

    public static ApolloToggles getInstance() {
        return INSTANCE;
    }
}
