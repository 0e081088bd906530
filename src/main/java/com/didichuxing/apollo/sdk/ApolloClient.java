package com.didichuxing.apollo.sdk;

import com.didichuxing.apollo.sdk.observer.CacheLoadedObserver;
import com.didichuxing.apollo.sdk.observer.ToggleStateChangeObserver;

/** The toggle client under the name most SDK callers use; see {@link Apollo}. */
public final class ApolloClient {

    private ApolloClient() {
    }

    public static Toggle getToggle(String name) {
        return Apollo.getToggle(name);
    }

    public static Toggle getToggle(String name, boolean defaultValue) {
        return Apollo.getToggle(name, defaultValue);
    }

    /** A config is a toggle read for its params: isAvailable() tells whether it is on. */
    public static Toggle getConfig(String name) {
        return Apollo.getToggle(name);
    }

    public static void addToggleStateChangeListener(ToggleStateChangeObserver observer) {
        Apollo.addToggleStateChangeListener(observer);
    }

    public static void addCacheLoadedListener(CacheLoadedObserver observer) {
        Apollo.addCacheLoadedListener(observer);
    }
}
