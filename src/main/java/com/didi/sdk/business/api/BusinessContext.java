package com.didi.sdk.business.api;

/** The app context under the name its callers use; see {@link ContextProviderService}. */
public class BusinessContext extends ContextProviderService {

    private static final BusinessContext INSTANCE = new BusinessContext();

    public static BusinessContext instance() {
        return INSTANCE;
    }
}
