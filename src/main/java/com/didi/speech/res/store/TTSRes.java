package com.didi.speech.res.store;

/**
 * Stored record of a TTS model.
 */
public class TTSRes extends SpeechRes {
}
