/*
 * Contract between a page and its assistant presenter: lifecycle callbacks, status reporting to
 * one listener, and hosting a keyboard view from a Bundle.
 */
package com.didi.map.sdk.assistant.orange;

import android.os.Bundle;

/**
 * Lifecycle of the assistant on a page.
 */
public interface OrangeLifecycle {
    int getStatus();

    void onCreate(Params params);

    boolean isInitialized();

    void onShow();

    void resetVoiceState();

    void onHide();

    void onResume();

    void onPause();

    void onDestroy();

    void setStatusListener(OrangeListener listener);

    boolean attachKeyboardView(Bundle bundle);
}
