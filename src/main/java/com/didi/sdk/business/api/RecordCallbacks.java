package com.didi.sdk.business.api;

/** Callbacks of the recording service ({@link RecordServiceProvider}). */
public interface RecordCallbacks {

    /** What a {@link RecordServiceProvider.RecordHandle} hands its events to. */
    interface HandleCallback {
    }
}
