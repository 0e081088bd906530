package com.didichuxing.apollo.sdk.observer;

/** Told when a refresh changed any toggle. */
public interface ToggleStateChangeObserver {
    void onStateChanged();
}
