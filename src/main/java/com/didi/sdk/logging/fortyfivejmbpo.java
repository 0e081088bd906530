package com.didi.sdk.logging;

/** The logger factory under the name the location SDK uses; see {@link LoggerFactory}. */
public final class fortyfivejmbpo {

    private fortyfivejmbpo() {
    }

    public static Logger fortyfiveuvwku(String name, String tag) {
        return LoggerFactory.getLogger(name, tag);
    }
}
