package com.didi.sdk.business.api;

/** The app's toggles under the name its callers use; see {@link ToggleManager}. */
public class ApolloProvider extends ToggleManager {

    private static final ApolloProvider INSTANCE = new ApolloProvider();

    public static ApolloProvider getInstance() {
        return INSTANCE;
    }
}
