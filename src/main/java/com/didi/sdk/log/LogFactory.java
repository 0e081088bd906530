package com.didi.sdk.log;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

/** The logger factory under the name the map parts use; see {@link LoggerFactory}. */
public final class LogFactory {

    private LogFactory() {
    }

    public static Logger getLogger(String tag) {
        return LoggerFactory.getLogger(tag);
    }
}
