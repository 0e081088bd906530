package com.didi.sdk.business.api;

/** The app's toggles under the name its callers use; see {@link ToggleManager}. */
public class ApolloServices extends ToggleManager {

    private static final ApolloServices INSTANCE = new ApolloServices();

    public static ApolloServices getInstance() {
        return INSTANCE;
    }
}
