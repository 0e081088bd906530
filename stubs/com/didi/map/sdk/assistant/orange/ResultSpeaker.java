// Stand-in for the assistant's TTS (the TTS engine is not rebuilt): it records what it was asked to speak.
package com.didi.map.sdk.assistant.orange;

import android.text.TextUtils;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.net.action.ActionResult;

import java.util.ArrayList;
import java.util.List;

public class ResultSpeaker {

    private static final List<String> spoken = new ArrayList<>();

    /** Speaks the skip text when there is one, else the failure text. */
    public static synchronized void speak(ActionResult result, VoiceManager.TtsConfig config, int priority, String skipTts) {
        String text = TextUtils.isEmpty(skipTts) ? result.actionFailTts : skipTts;
        if (!TextUtils.isEmpty(text)) {
            spoken.add(text);
        }
    }

    public static synchronized List<String> getSpoken() {
        return new ArrayList<>(spoken);
    }
}
