package com.didi.map.sdk.assistant.orange;

/**
 * A presenter whose keyboard view follows its status.
 */
public interface KeyboardAware {
}
