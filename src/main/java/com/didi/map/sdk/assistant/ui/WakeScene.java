package com.didi.map.sdk.assistant.ui;

/**
 * A scene the assistant can be woken in, by name.
 */
public class WakeScene {
    public final String name;

    public WakeScene(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "WakeScene(" + name + ")";
    }
}
