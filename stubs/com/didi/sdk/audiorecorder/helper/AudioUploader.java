// Stand-in for the recorder SDK's uploader: sends each slice through the host's UploadService, keeps failures for retry.
package com.didi.sdk.audiorecorder.helper;

import com.didi.sdk.audiorecorder.model.RecordResult;
import com.didi.sdk.audiorecorder.model.UploadResponse;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import audiorecord.AudioRecordContext;
import upload.UploadService;

public class AudioUploader {

    public interface UploadListener {
        void onSuccess(RecordResult recordResult);

        void onFail(RecordResult recordResult, int errNo, Throwable throwable);
    }

    public static final int ERR_UPLOAD_FAILED = -1;

    private final AudioRecordContext context;
    private final int maxRetry;
    private final List<RecordResult> pending = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> tries = new HashMap<>();
    private UploadListener listener;

    public AudioUploader(AudioRecordContext context, int maxRetry) {
        this.context = context;
        this.maxRetry = maxRetry;
    }

    public void setUploadListener(UploadListener listener) { this.listener = listener; }

    public void upload(RecordResult result) {
        UploadService service = context.getUploadService();
        Map<String, Object> params = new HashMap<>();
        params.put("biz_id", context.getBusinessId());
        params.put("caller", context.getCaller());
        params.put("uid", context.getUserId());
        params.put("token", context.getToken());
        params.put("city_id", context.getCityId());
        params.put("order_id", result.orderId() == null ? "" : result.orderId());
        params.put("start_time", result.startTime());
        params.put("end_time", result.endTime());
        params.put("duration", result.duration());
        params.put("client_type", context.getClientType());
        params.put("tz_offset", context.getTimeZoneOffsetMinutes());
        params.put("extra", result.extraInfo() == null ? "" : result.extraInfo());
        service.upload(result.filePath(), params, new UploadService.UploadCallback() {
            @Override
            public void onSuccess(UploadResponse response) {
                if (response != null && response.errno == 0) {
                    pending.remove(result);
                    new File(result.filePath()).delete();
                    if (listener != null) listener.onSuccess(result);
                } else {
                    failed(result, response == null ? ERR_UPLOAD_FAILED : response.errno, response != null && response.retry != 0,
                            response == null ? null : new Exception(response.errmsg));
                }
            }

            @Override
            public void onFailed() {
                failed(result, ERR_UPLOAD_FAILED, true, null);
            }
        });
    }

    private void failed(RecordResult result, int errNo, boolean retry, Throwable t) {
        int n;
        synchronized (tries) {
            n = tries.containsKey(result.filePath()) ? tries.get(result.filePath()) + 1 : 1;
            tries.put(result.filePath(), n);
        }
        if (retry && n < maxRetry) {
            if (!pending.contains(result)) pending.add(result);
        } else {
            pending.remove(result);
        }
        if (listener != null) listener.onFail(result, errNo, t);
    }

    /** Sends again every slice whose upload failed and may be retried. */
    public void resume() {
        for (RecordResult r : pending) upload(r);
    }
}
