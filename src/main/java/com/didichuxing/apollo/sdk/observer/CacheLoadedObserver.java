package com.didichuxing.apollo.sdk.observer;

/** Told once the toggles are loaded (at once if they already are). */
public interface CacheLoadedObserver {
    void onCacheAlreadyLoaded();
}
