// Stand-in for the speech-resource download client and its server (not rebuilt): it queues and records the requested types.
package com.didi.speech.res.download;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SpeechResDownloadManager {

    private static final SpeechResDownloadManager INSTANCE = new SpeechResDownloadManager();

    private final List<String> queued = new ArrayList<>();
    private boolean started;

    public static SpeechResDownloadManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized void download(String resType) {
        if (!queued.contains(resType)) {
            queued.add(resType);
        }
    }

    /** The resource types asked for so far, in order. */
    public synchronized List<String> getQueued() {
        return new ArrayList<>(queued);
    }

    public synchronized boolean isStarted() {
        return started;
    }
}
