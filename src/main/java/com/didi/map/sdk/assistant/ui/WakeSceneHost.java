package com.didi.map.sdk.assistant.ui;

/**
 * Hosts a wake scene and knows how long it stays.
 */
public interface WakeSceneHost {
    long getRemainTime();
}
