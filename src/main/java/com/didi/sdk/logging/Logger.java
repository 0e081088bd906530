package com.didi.sdk.logging;

/** A named logger; messages may hold {} placeholders filled from args in order. */
public interface Logger {

    void debug(String msg, Object... args);

    void info(String msg, Object... args);

    void warn(String msg, Object... args);

    void error(String msg, Object... args);

    /** Writes the message whatever the level. */
    void forceLog(String msg);
}
