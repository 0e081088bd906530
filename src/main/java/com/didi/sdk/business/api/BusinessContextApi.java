package com.didi.sdk.business.api;

/** The app context under the name its callers use; see {@link ContextProviderService}. */
public class BusinessContextApi extends ContextProviderService {

    private static final BusinessContextApi INSTANCE = new BusinessContextApi();

    public static BusinessContextApi getInstance() {
        return INSTANCE;
    }
}
