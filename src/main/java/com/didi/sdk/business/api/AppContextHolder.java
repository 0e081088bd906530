package com.didi.sdk.business.api;

/** The app context under the name its callers use; see {@link ContextProviderService}. */
public class AppContextHolder extends ContextProviderService {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }
}
