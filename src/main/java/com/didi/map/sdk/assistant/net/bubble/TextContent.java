package com.didi.map.sdk.assistant.net.bubble;

/**
 * One bubble text of the assistant.
 */
public class TextContent {
    public String text;
}
