// Stand-in for the recorder SDK's recorder: 16 kHz mono PCM from android.media.AudioRecord into slice files.
package com.didi.sdk.audiorecorder.helper.recorder;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AudioRecorder implements Supporter.Pcm16kProvider {
    public static final int ERROR_INIT = 1;
    public static final int ERROR_FILE = 2;
    private static final int SAMPLE_RATE = 16000;

    public interface RecordListener {
        void onStart();

        void onResume();

        void onPause();

        void onStop();
    }

    public interface OnErrorListener {
        void onError(int errCode);
    }

    public interface DurationChangedListener {
        void onTimeTick(int duration);
    }

    /** Told when a slice file is closed, with its path and its start and end times. */
    public interface SliceListener {
        void onSlice(File file, long startTime, long endTime);
    }

    private final Set<Supporter.Pcm16kConsumer> consumers = new CopyOnWriteArraySet<>();
    private RecordListener recordListener;
    private OnErrorListener errorListener;
    private DurationChangedListener durationListener;
    private SliceListener sliceListener;

    private AudioRecord audioRecord;
    private Thread readThread;
    private volatile boolean reading;
    private volatile boolean paused;
    private File dir;
    private File slice;
    private FileOutputStream out;
    private long sliceStart;
    private long recordStart;
    private long maxDurationMillis;

    public void setRecordListener(RecordListener l) { recordListener = l; }

    public void setOnErrorListener(OnErrorListener l) { errorListener = l; }

    public void setDurationChangedListener(DurationChangedListener l) { durationListener = l; }

    public void setSliceListener(SliceListener l) { sliceListener = l; }

    public void addPcm16kConsumer(Supporter.Pcm16kConsumer c) {
        consumers.add(c);
        c.setPcm16kProvider(this);
    }

    @Override
    public void removePcm16kConsumer(Supporter.Pcm16kConsumer c) { consumers.remove(c); }

    public synchronized boolean isRecording() { return reading && !paused; }

    public synchronized boolean isStarted() { return reading; }

    /** Starts a recording into dir; a positive maxDurationMillis stops it after that long. */
    @SuppressLint("MissingPermission")
    public synchronized void start(File dir, long maxDurationMillis) {
        if (reading) return;
        this.dir = dir;
        this.maxDurationMillis = maxDurationMillis;
        int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 3200);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        } catch (RuntimeException e) {
            audioRecord = null;
        }
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            if (errorListener != null) errorListener.onError(ERROR_INIT);
            return;
        }
        if (!openSlice()) {
            audioRecord.release();
            if (errorListener != null) errorListener.onError(ERROR_FILE);
            return;
        }
        recordStart = System.currentTimeMillis();
        audioRecord.startRecording();
        reading = true;
        paused = false;
        final int bufSize = size;
        readThread = new Thread(() -> readLoop(bufSize), "audio-record");
        readThread.start();
        if (recordListener != null) recordListener.onStart();
    }

    public synchronized void pause() {
        if (!reading || paused) return;
        paused = true;
        audioRecord.stop();
        if (recordListener != null) recordListener.onPause();
    }

    public synchronized void resume() {
        if (!reading || !paused) return;
        audioRecord.startRecording();
        paused = false;
        if (recordListener != null) recordListener.onResume();
    }

    public void stop() {
        Thread t;
        synchronized (this) {
            if (!reading) return;
            reading = false;
            t = readThread;
        }
        if (t != Thread.currentThread()) {
            try { t.join(2000); } catch (InterruptedException ignore) { Thread.currentThread().interrupt(); }
        }
        synchronized (this) {
            audioRecord.stop();
            audioRecord.release();
            closeSlice();
        }
        if (recordListener != null) recordListener.onStop();
    }

    /** Closes the current slice (handed to the slice listener) and goes on in a new file. */
    public synchronized void slice() {
        if (!reading) return;
        closeSlice();
        if (!openSlice()) {
            reading = false;
            if (errorListener != null) errorListener.onError(ERROR_FILE);
        }
    }

    private boolean openSlice() {
        try {
            dir.mkdirs();
            sliceStart = System.currentTimeMillis();
            slice = new File(dir, "record_" + sliceStart + ".pcm");
            out = new FileOutputStream(slice);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void closeSlice() {
        try { out.close(); } catch (IOException ignore) { }
        File done = slice;
        slice = null;
        if (sliceListener != null) sliceListener.onSlice(done, sliceStart, System.currentTimeMillis());
    }

    private void readLoop(int size) {
        byte[] buf = new byte[size];
        int lastTick = 0;
        while (reading) {
            int n = paused ? 0 : audioRecord.read(buf, 0, buf.length);
            if (n > 0) {
                synchronized (this) {
                    try { if (out != null) out.write(buf, 0, n); } catch (IOException ignore) { }
                }
                for (Supporter.Pcm16kConsumer c : consumers) c.onPcm16kFeed(buf.clone(), n);
            } else {
                try { Thread.sleep(20); } catch (InterruptedException e) { break; }
            }
            long elapsed = System.currentTimeMillis() - recordStart;
            int seconds = (int) (elapsed / 1000);
            if (seconds != lastTick) {
                lastTick = seconds;
                if (durationListener != null) durationListener.onTimeTick(seconds);
            }
            if (maxDurationMillis > 0 && elapsed >= maxDurationMillis) {
                new Thread(this::stop).start();
                break;
            }
        }
    }
}
