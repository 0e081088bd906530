package com.didi.map.sdk.assistant.orange;

/**
 * Follows the status of an assistant presenter.
 */
public interface OrangeListener {
    void onPresenterAttached(OrangeLifecycle presenter);

    void setStatus(int status);
}
