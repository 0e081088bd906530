// Stand-in for the assistant's voice and microphone manager (the voice recognition engine is not rebuilt): resources count as ready at once.
package com.didi.map.sdk.assistant.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VoiceManager {

    /** What the TTS engine speaks with. */
    public static class TtsConfig {
        public float speed = 1f;
    }

    private static final VoiceManager INSTANCE = new VoiceManager();

    public TtsConfig ttsConfig = new TtsConfig();

    public static VoiceManager getInstance() {
        return INSTANCE;
    }

    public void prepareVoice(Context context, Runnable onReady) {
        new Handler(Looper.getMainLooper()).post(onReady);
    }

    public void setVoiceState(int state) {
    }
}
