package com.didi.sdk.business.api;

/** The app's toggles under the name its callers use; see {@link ToggleManager}. */
public class ApolloApi extends ToggleManager {

    private static final ApolloApi INSTANCE = new ApolloApi();

    public static ApolloApi getInstance() {
        return INSTANCE;
    }
}
