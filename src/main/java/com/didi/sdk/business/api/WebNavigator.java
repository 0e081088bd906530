package com.didi.sdk.business.api;

/** Opens web pages; see {@link AppNavigator}. */
public class WebNavigator extends AppNavigator {

    private static final WebNavigator INSTANCE = new WebNavigator();

    public static WebNavigator instance() {
        return INSTANCE;
    }
}
