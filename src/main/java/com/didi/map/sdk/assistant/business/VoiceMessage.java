/*
 * Value object for a voice prompt that holds a text, an optional path, an event id and two integer
 * type codes, plus an enabled flag. The text and enabled flag can change after construction; the
 * other fields are fixed by the constructor.
 */
package com.didi.map.sdk.assistant.business;

public class VoiceMessage {

    private int type;
    private String text;
    private String path;

    private String eventId;

    private int voiceType;
    /**
     * Starts false whichever constructor is used, and only setEnabled changes it.
     */
    private boolean enabled;

    /**
     * Sets only the text, so type and voiceType stay 0 and path and eventId stay null.
     */
    public VoiceMessage(String text) {
        this.text = text;
    }

    public VoiceMessage(int type, String text, String path, String eventId) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
    }

    /**
     * Same as the four-argument constructor, but also sets voiceType, which is otherwise left at
     * 0.
     */
    public VoiceMessage(int type, String text, String path, String eventId, int voiceType) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
    }

    public int getType() {
        return type;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public String getText() {
        return text;
    }

    public String getPath() {
        return path;
    }

    public String getEventId() {
        return eventId;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "(type:" + type + ", text:" + text + ", path:" + path + ", eventId:" + eventId + ", voiceType:" + voiceType + ")";
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
