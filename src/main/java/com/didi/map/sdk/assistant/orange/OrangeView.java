package com.didi.map.sdk.assistant.orange;

/**
 * The page view the assistant presenter drives.
 */
public interface OrangeView {
    Latlng getLatlng();

    void onStatusChanged(int status);

    void onAudioPermissionDenied();
}
