package com.didi.sdk.business.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The voice playback contract: priorities and the listener of a playback. */
public interface TTServiceProvider {

    /** How urgent a playback is: a higher one stops the one playing. */
    @Retention(RetentionPolicy.SOURCE)
    @interface Priority {
    }

    /** Told when a playback has ended (played out or cancelled). */
    interface Listener {
        void onFinished(int taskId);
    }
}
