// Stand-in for the recorder SDK's entry point: one recorder and one uploader for the host context of a business id.
package com.didi.sdk.audiorecorder;

import com.didi.sdk.audiorecorder.helper.AudioUploader;
import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder;
import com.didi.sdk.audiorecorder.helper.recorder.Supporter;
import com.didi.sdk.audiorecorder.model.RecordResult;

import java.io.File;

import audiorecord.AudioRecordContext;
import com.didichuxing.foundation.spi.ServiceLoader;

public class AudioRecorderManager {
    private static final AudioRecorderManager INSTANCE = new AudioRecorderManager();

    private final AudioRecorder recorder = new AudioRecorder();
    private AudioRecordContext context;
    private AudioUploader uploader;
    private volatile String orderId;

    public static AudioRecorderManager getInstance() { return INSTANCE; }

    /**
     * Binds the host context registered for businessId (SPI, @ServiceAlias); false when there is none.
     */
    public synchronized boolean init(String businessId, int maxUploadRetry) {
        context = ServiceLoader.load(AudioRecordContext.class, businessId).get();
        if (context == null) return false;
        uploader = new AudioUploader(context, Math.max(maxUploadRetry, 1));
        recorder.setSliceListener((file, start, end) -> {
            if (file != null) {
                uploader.upload(new RecordResult(file.getAbsolutePath(), file.getName(), start, end, orderId,
                        context.getExtraJson()));
            }
        });
        return true;
    }

    public void setRecordListener(AudioRecorder.RecordListener l) { recorder.setRecordListener(l); }

    public void setOnErrorListener(AudioRecorder.OnErrorListener l) { recorder.setOnErrorListener(l); }

    public void setDurationChangedListener(AudioRecorder.DurationChangedListener l) { recorder.setDurationChangedListener(l); }

    public void setUploadListener(AudioUploader.UploadListener l) {
        if (uploader != null) uploader.setUploadListener(l);
    }

    public boolean isAvailable() { return context != null && context.supportsRecording(); }

    public boolean isRecording() { return recorder.isRecording(); }

    public void startRecord(long durationInMillis, String orderId) {
        if (!isAvailable()) return;
        this.orderId = orderId;
        if (recorder.isStarted()) {
            recorder.resume();
        } else {
            recorder.start(new File(context.getRecordDirPath()), durationInMillis);
        }
    }

    public void pauseRecord() { recorder.pause(); }

    public void stopRecord() { recorder.stop(); }

    public void sliceAudioFile() { recorder.slice(); }

    public void resumeUploadTasks() {
        if (uploader != null) uploader.resume();
    }

    public void addPcm16kConsumer(Supporter.Pcm16kConsumer consumer) { recorder.addPcm16kConsumer(consumer); }

    public void removePcm16kConsumer(Supporter.Pcm16kConsumer consumer) { recorder.removePcm16kConsumer(consumer); }
}
