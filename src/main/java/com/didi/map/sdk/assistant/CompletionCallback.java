/*
 * No-argument callback that FloatViewController.setVisibleWithCallback receives to signal
 * completion.
 */
package com.didi.map.sdk.assistant;

public interface CompletionCallback {
    void onComplete();
}
