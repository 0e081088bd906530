package com.didichuxing.apollo.sdk;

/**
 * A remote toggle: whether it is on for this client, and the params of its experiment.
 */
public interface IToggle {

    String getName();

    boolean allow();

    default boolean isEnabled() {
        return allow();
    }

    default boolean isAllowed() {
        return allow();
    }

    default boolean getValue() {
        return allow();
    }

    default boolean isAvailable() {
        return allow();
    }

    BtsBypassParams getExperiment();

    default BtsBypassParams getParams() {
        return getExperiment();
    }
}
