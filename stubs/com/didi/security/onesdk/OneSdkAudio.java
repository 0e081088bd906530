// Stand-in for the security SDK's audio capture: it is "recording" while another client holds the microphone (AudioManager).
package com.didi.security.onesdk;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.audiorecorder.AudioRecorderManager;
import com.peltelin.driver.app.DriverApp;

import java.util.ArrayList;
import java.util.List;

public final class OneSdkAudio {
    private static final List<Runnable> finishCallbacks = new ArrayList<>();
    private static AudioManager.AudioRecordingCallback watcher;

    private OneSdkAudio() {
    }

    private static AudioManager audioManager() {
        return (AudioManager) DriverApp.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** True while the microphone is held by a recording other than the app's own recorder. */
    public static boolean isRecording() {
        return !audioManager().getActiveRecordingConfigurations().isEmpty()
                && !AudioRecorderManager.getInstance().isRecording();
    }

    /** Runs the callback once, on the main thread, when that other recording ends. */
    public static synchronized void addFinishCallback(Runnable callback) {
        finishCallbacks.add(callback);
        if (watcher != null) return;
        watcher = new AudioManager.AudioRecordingCallback() {
            @Override
            public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                if (!isRecording()) finish();
            }
        };
        audioManager().registerAudioRecordingCallback(watcher, new Handler(Looper.getMainLooper()));
    }

    private static void finish() {
        List<Runnable> callbacks;
        synchronized (OneSdkAudio.class) {
            audioManager().unregisterAudioRecordingCallback(watcher);
            watcher = null;
            callbacks = new ArrayList<>(finishCallbacks);
            finishCallbacks.clear();
        }
        for (Runnable r : callbacks) r.run();
    }
}
