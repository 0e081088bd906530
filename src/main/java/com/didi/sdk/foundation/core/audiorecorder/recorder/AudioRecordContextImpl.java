/*
 * Supplies the audio recorder with app, device, user and network details, mostly by forwarding to
 * the shared AudioRecordBizHolder singleton and its dependencies, and the ServiceAlias annotation
 * registers it as an AudioRecordContext under bizId. Uploads go through InternalUploadService to
 * the holder's uploader, and the uploader's response is copied into the recorder's UploadResponse
 * before the caller's callback runs. InternalLogger routes plain messages to the holder logger's
 * debug and messages with a throwable to its error. The upload service, the logger and the
 * time-zone offset are built on first use and kept in static fields shared by every instance, each
 * guarded by double-checked locking on the class.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig;
import com.didi.sdk.tools.utils.TimeUtils;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

import audiorecord.AudioRecordContext;
import spi.ServiceAlias;
import upload.UploadService;

/**
 * <pre>
 *     Your App
 *         -> implement AudioRecordContext
 *            with your App AudioRecordContextImpl
 *            and register to AudioRecorder
 *
 *     AudioRecorder
 *         -> use app AudioRecordContextImpl
 *            to get information of App、device、
 *            ...
 *
 * </pre>
 */
@ServiceAlias(alias = AudioRecordContextImpl.bizId, value = AudioRecordContext.class)
public class AudioRecordContextImpl implements AudioRecordContext {
    public static final int CLIENT_TYPE = 1;
    public static final String bizId = "kf_hh_mixing";

    public static final int defaultState = 0;

    /**
     * -1 means the offset has not been computed yet; getTimeZoneOffsetMinutes replaces it on its
     * first call.
     */
    public static int cachedTimeZoneOffset = -1;
    /**
     * Shared by all instances and filled lazily by getUploadService.
     */
    public static UploadService uploadService;
    /**
     * Shared by all instances and filled lazily by getLogger.
     */
    public static Logger logger;

    @NonNull
    @Override
    public String getBusinessId() {
        return AudioRecordBizHolder.INSTANCE.getBusinessId();
    }

    @NonNull
    @Override
    public Context getAppContext() {
        return AudioRecordBizHolder.INSTANCE.getAppContext();
    }

    @Override
    public boolean isDebugMode() {
        return AudioRecordBizHolder.INSTANCE.isDebug();
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public String getRecordDirPath() {
        // The suppression covers the dependencies object and the cache directory, either of which
        // may be null; a null at either step throws NullPointerException here rather than
        // returning a path.
        return AudioRecordBizHolder.INSTANCE.getAudioRecordBizDependencies().getCacheDir().getAbsolutePath();
    }

    @Override
    public boolean supportsRecording() {
        return true;
    }

    @Override
    public String getAppVersion() {
        return AudioRecordBizHolder.INSTANCE.getVersion();
    }

    @Override
    public int getAppVersionCode() {
        return AudioRecordBizHolder.INSTANCE.getAudioRecordBizDependencies().getAppVersionCode();
    }

    @Override
    public boolean isOverseas() {
        return false;
    }

    @NonNull
    @Override
    public String getCountryCode() {
        return AudioRecordBizHolder.INSTANCE.getAudioRecordBizDependencies().getCountryCode();
    }

    @Override
    public int getNetworkType() {
        return AudioRecordBizHolder.INSTANCE.getAudioRecordBizDependencies().getNetType();
    }

    @Override
    public String getPhoneNumber() {
        return AudioRecordBizHolder.INSTANCE.getPhone();
    }

    @Override
    public long getServerTime() {
        return AudioRecordBizHolder.INSTANCE.getAudioRecordBizDependencies().getServerTime();
    }

    @Override
    public int getClientType() {
        return CLIENT_TYPE;
    }

    @Override
    public UploadService getUploadService() {
        // The unlocked check skips the lock once the field is set, and the check inside the lock
        // stops two racing threads from each creating an instance.
        if (uploadService == null) {
            synchronized (AudioRecordContextImpl.class) {
                if (uploadService == null) {
                    uploadService = new InternalUploadService<>();
                }
            }
        }
        return uploadService;
    }

    @NonNull
    @Override
    public String getToken() {
        return AudioRecordBizHolder.INSTANCE.getToken();
    }

    @Override
    public String getUserId() {
        return AudioRecordBizHolder.INSTANCE.getUserId();
    }

    public static class InternalUploadService<T extends UploadResponse> implements UploadService {

        /**
         * The private constructor means instances come only from getUploadService.
         */
        private InternalUploadService() {}

        @Override
        public void upload(String filePath, Map<String, Object> params, UploadCallback callback) {
            AudioRecordBizHolder.INSTANCE.getUploader().upload(filePath, params, new AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.AudioUploadCallback() {
                @Override
                public void onSuccess(@NonNull AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse response) {
                    // Copies errno, errmsg and retry field by field, because the uploader's
                    // response type differs from the one the recorder's callback expects.
                    UploadResponse uploadResponse = new UploadResponse();
                    uploadResponse.errno = response.getErrno();
                    uploadResponse.errmsg = response.getErrmsg();
                    uploadResponse.retry = response.getRetry();
                    callback.onSuccess(uploadResponse);
                }

                @Override
                public void onFailed() {
                    // The uploader's failure carries no detail, so the recorder's callback is told
                    // only that the upload failed.
                    callback.onFailed();
                }
            });
        }
    }


    @Nullable
    @Override
    public String getExtraJson() {
        JSONObject extra = new JSONObject();
        try {
            AudioRecordBizHolder holder = AudioRecordBizHolder.INSTANCE;
            // The flag is the inverse of the boolean: when isRecordScene returns true, the JSON
            // gets "scene_flag":0.
            extra.put("scene_flag",holder.isRecordScene() ? 0 : 1);
            AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder order = holder.getCurrentOrder();
            // base_product_id is added only while an order is current, so with no order the result
            // is {"scene_flag":1}.
            if (order != null) {
                extra.put("base_product_id", order.getProductId());
            }
        } catch (Exception ignore) {
            // default value
        }
        // Any exception keeps whatever keys were added before it, so a string is returned even on
        // failure, at worst "{}".
        return extra.toString();
    }

    @Override
    public int getTimeZoneOffsetMinutes() {
        if (cachedTimeZoneOffset ==  -1) {
            synchronized (AudioRecordContextImpl.class) {
                if (cachedTimeZoneOffset == -1) {
                    try {
                        // The TimeUtils string is used when it parses as a plain integer;
                        // otherwise the Calendar fallback runs.
                        String param = TimeUtils.getTimeZoneOffsetString();
                        cachedTimeZoneOffset = Integer.parseInt(param);
                    } catch (NumberFormatException e) {
                        Calendar calendar = Calendar.getInstance();
                        int offset = calendar.get(Calendar.ZONE_OFFSET);
                        // ZONE_OFFSET is in milliseconds and excludes daylight saving, so 28800000
                        // ms / 60 / 1000 gives 480 minutes. The value is cached, so a later
                        // time-zone change is not reflected.
                        cachedTimeZoneOffset = offset / 60 / 1000;
                    }
                }
            }
        }

        return cachedTimeZoneOffset;
    }


    @Nullable
    @Override
    public String getLanguage() {
        return null;
    }

    @NonNull
    @Override
    public String getCityId() {
        return AudioRecordBizHolder.INSTANCE.getAudioRecordBizDependencies().getCityId();
    }

    @NonNull
    @Override
    public String getCaller() {
        return "record_in_trip";
    }

    @Nullable
    @Override
    public Logger getLogger() {
        // Same double-checked pattern as getUploadService.
        if (logger == null) {
            synchronized (AudioRecordContextImpl.class) {
                if (logger == null) {
                    logger = new InternalLogger();
                }
            }
        }
        return logger;
    }

    public static class InternalLogger implements Logger {

        private InternalLogger() {}

        @Override
        public void log(String msg) {
            AudioRecordBizHolder.INSTANCE.getLogger().debug(msg);
        }

        @Override
        public void log(String msg, Throwable e) {
            AudioRecordBizHolder.INSTANCE.getLogger().error(msg, e);
        }
    }
}
