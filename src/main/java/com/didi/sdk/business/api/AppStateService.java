package com.didi.sdk.business.api;

/** A business service the push part reaches through its own provider object. */
public class AppStateService {

    private static final AppStateService INSTANCE = new AppStateService();

    public static AppStateService getInstance() {
        return INSTANCE;
    }
}
