package com.didi.speech.res.store;

/**
 * Stored record of one speech resource: its type, version and file path.
 */
public class SpeechRes {
    public String type;
    public int version;
    public String path;
}
