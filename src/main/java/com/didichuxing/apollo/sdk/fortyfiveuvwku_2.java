package com.didichuxing.apollo.sdk;

/** The toggle lookup under the name the location SDK uses; see {@link Apollo}. */
public final class fortyfiveuvwku_2 {

    private fortyfiveuvwku_2() {
    }

    public static Toggle fortyfiveuvwku(String name) {
        return Apollo.getToggle(name);
    }
}
