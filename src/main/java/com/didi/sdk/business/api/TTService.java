/*
 * Plays server voice PCM through static AudioTracks, one per task id, tracked in three concurrent
 * maps (track, priority, listener). playTts stops lower-priority tasks, then builds, fills and
 * starts a track. A marker at its last frame, or cancelTtsTask, calls finish, which clears the
 * maps, releases the track and tells the listener once.
 */
package com.didi.sdk.business.api;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plays voice data sent by the server (16 kHz mono 16-bit PCM). playTts gives the task id and
 * stops the playing tasks of a lower priority; cancelTtsTask stops it; each task's listener is told
 * when it ends.
 */
public class TTService {

    private static final TTService INSTANCE = new TTService();
    private static final int SAMPLE_RATE = 16000;

    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, AudioTrack> tracks = new ConcurrentHashMap<>();
    private final Map<Integer, TTServiceProvider.Listener> listeners = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> priorities = new ConcurrentHashMap<>();

    public static TTService getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the new task id, or -1 for null or empty data, which stops and plays nothing.
     */
    public int playTts(byte[] voiceData, @TTServiceProvider.Priority int priority, TTServiceProvider.Listener listener,
                       String msgId, String extInfo) {
        if (voiceData == null || voiceData.length == 0) {
            return -1;
        }
        // Only strictly lower priorities stop: with one playing at 2, a new 2 plays alongside it
        // and a new 3 stops it. Removing entries while iterating works because the map is
        // concurrent.
        for (Map.Entry<Integer, Integer> playing : priorities.entrySet()) {
            if (playing.getValue() < priority) {
                finish(playing.getKey());
            }
        }
        int id = nextId.getAndIncrement();
        // MODE_STATIC needs the whole clip in a buffer of its exact byte size, written before
        // play.
        AudioTrack track = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE).build())
                .setAudioFormat(new AudioFormat.Builder().setSampleRate(SAMPLE_RATE)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                .setBufferSizeInBytes(voiceData.length)
                .setTransferMode(AudioTrack.MODE_STATIC)
                .build();
        track.write(voiceData, 0, voiceData.length);
        tracks.put(id, track);
        priorities.put(id, priority);
        if (listener != null) {
            listeners.put(id, listener);
        }
        // A mono 16-bit frame is two bytes, so length / 2 marks the last frame: 32000 bytes give
        // 16000 frames, one second at 16 kHz.
        track.setNotificationMarkerPosition(voiceData.length / 2);
        track.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack t) {
                finish(id);
            }

            @Override
            public void onPeriodicNotification(AudioTrack t) {
            }
        });
        track.play();
        ApiLog.getInstance().info("TTService", "play " + id + " msg " + msgId);
        return id;
    }

    public void cancelTtsTask(int taskId) {
        finish(taskId);
    }

    /**
     * A second removal returns null, so a task both marked and cancelled is released and reported
     * only once; unknown ids do nothing.
     */
    private void finish(int taskId) {
        priorities.remove(taskId);
        AudioTrack track = tracks.remove(taskId);
        if (track != null) {
            track.stop();
            track.release();
        }
        TTServiceProvider.Listener listener = listeners.remove(taskId);
        if (listener != null) {
            listener.onFinished(taskId);
        }
    }
}
