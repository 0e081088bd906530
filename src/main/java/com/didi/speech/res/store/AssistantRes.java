package com.didi.speech.res.store;

/**
 * Stored record of an assistant (wake-up or word) model.
 */
public class AssistantRes extends SpeechRes {
}
