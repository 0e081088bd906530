package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Toggle;

/**
 * The app's toggles, read from the Apollo client. A toggle the server does not hold reads as the
 * given default (off without one). An observer is told the current toggle at once, then each change.
 * ApolloApi, ApolloProvider, ApolloServices, ApolloToggles, ToggleProvider and ToggleApiProvider are
 * this same facade under the names their callers use.
 */
public class ToggleManager {

    private static final ToggleManager INSTANCE = new ToggleManager();

    protected ToggleManager() {
    }

    public static ToggleManager getInstance() {
        return INSTANCE;
    }

    public Toggle getToggle(String name) {
        return Apollo.getToggle(name);
    }

    public Toggle getToggle(String name, boolean defaultValue) {
        return Apollo.getToggle(name, defaultValue);
    }

    public Toggle getToggle(String name, Apollo.ToggleObserver observer) {
        return Apollo.addToggleObserver(name, false, observer);
    }

    public Toggle getToggle(String name, boolean defaultValue, Apollo.ToggleObserver observer) {
        return Apollo.addToggleObserver(name, defaultValue, observer);
    }

    public Toggle addToggleObserver(String name, Apollo.ToggleObserver observer) {
        return Apollo.addToggleObserver(name, false, observer);
    }

    public void refresh() {
        Apollo.refresh();
    }
}
