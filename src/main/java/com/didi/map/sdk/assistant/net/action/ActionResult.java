package com.didi.map.sdk.assistant.net.action;

/**
 * Result of one voice action, with the texts to speak when it is skipped or fails.
 */
public class ActionResult {
    public String actionSkipTts;
    public String actionFailTts;
}
