package com.didi.sdk.business.api;

/** A business service the push part reaches through its own provider object. */
public class PageJumpService {

    private static final PageJumpService INSTANCE = new PageJumpService();

    public static PageJumpService getInstance() {
        return INSTANCE;
    }
}
