package com.didi.map.sdk.assistant.business;

/**
 * Business state of the assistant: whether recording is restricted on this device.
 */
public class AssistantBusinessManager {

    private static final AssistantBusinessManager INSTANCE = new AssistantBusinessManager();

    private volatile boolean recordRestricted;

    public static AssistantBusinessManager getInstance() {
        return INSTANCE;
    }

    public boolean isRecordRestricted() {
        return recordRestricted;
    }

    public void setRecordRestricted(boolean recordRestricted) {
        this.recordRestricted = recordRestricted;
    }
}
