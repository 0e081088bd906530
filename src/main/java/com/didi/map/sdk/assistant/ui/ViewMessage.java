package com.didi.map.sdk.assistant.ui;

/**
 * One message shown by the assistant's voice view.
 */
public class ViewMessage {
    public String text;

    public ViewMessage(String text) {
        this.text = text;
    }
}
