package com.didi.map.sdk.assistant;

/**
 * Told when a host object has been shown.
 */
public interface ShowCallback {
}
