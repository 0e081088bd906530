package com.didi.map.sdk.assistant.nav;

/**
 * Whether a voice action can run: 0 can, 1 already at its bound, 2 cannot or unknown.
 */
public class ActionExecResult {
    public int exeStatus;
}
