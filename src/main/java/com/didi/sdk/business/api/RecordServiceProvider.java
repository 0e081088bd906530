/*
 * Defines the contract for a recording service: callers query its state, release it, wait for
 * readiness through a callback, and obtain the objects that drive recording, show a popup, report
 * events and carry configuration. Popup placement is described by an immutable PopupLocation that
 * only its builder can create. AudioRecordConfig is filled from JSON by Gson or by createDefault,
 * and its duration getters turn the stored seconds into milliseconds. The remaining nested types
 * are callback and controller contracts plus groups of plain constants.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.serving.core.ServingHandle;
import com.didichuxing.foundation.api.annotation.PublicApi;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

@PublicApi
public interface RecordServiceProvider {
    boolean isRecording();

    void release();

    /**
     * A null callback is allowed by the annotation; a non-null one receives the provider itself in
     * onReady.
     */
    void registerListener(@Nullable ReadyCallback readyCallback);

    @NonNull
    RecordController getRecordController();

    @NonNull
    RecordHandle getRecordHandle();

    /**
     * Unlike its neighbours this accessor has no nullness annotation, so its contract on null is
     * not declared here.
     */
    PopupPresenter getPopupPresenter();

    @NonNull
    EventReporter getEventReporter();

    @Nullable
    AudioRecordConfig getAudioRecordConfig();

    @Nullable
    ServingHandle getServingHandle();

    /**
     * Carries a single int result; RecordController adds and removes these through
     * addResultCallback and removeResultCallback.
     */
    interface IntCallback {
        void onResult(int value);
    }

    interface PopupPresenter {
        void show(Activity act);

        void showAt(Activity activity, PopupLocation location);

        void dismiss(Activity activity);

        /**
         * The constructor is private and there are no setters, so instances come only from
         * PopupLocationBuilder.build and keep their values after that.
         */
        final class PopupLocation {
            /**
             * The gravity, as {@link Gravity} flags.
             */
            private final int gravity;

            /**
             * Holds NO_OFFSET when the builder's setOffset was used, the caller's value when
             * setOffsetWithMode was used, and 0 when neither was called.
             */
            private int mode;

            /**
             * Negative sentinels for the mode field; setOffset stores NO_OFFSET there.
             */
            public static final int NO_OFFSET      = -1;
            public static final int CENTER_OFFSET  = -2;

            /**
             * Offset of X coordinate.
             */
            private final int offsetX;
            /**
             * Offset of Y coordinate.
             */
            private final int offsetY;

            /**
             * The Rect is kept by reference, not copied, so changing the caller's Rect after build
             * also changes this location.
             */
            private final Rect activeRegion;

            public int getGravity() {
                return gravity;
            }

            public int getOffsetX() {
                return offsetX;
            }

            public int getOffsetY() {
                return offsetY;
            }

            public int getMode() {
                return mode;
            }

            public Rect getActiveRegion() {
                return activeRegion;
            }

            @Override
            public String toString() {
                return "LocationProvider{" +
                        "mGravity=" + gravity +
                        ", mX=" + offsetX +
                        ", mY=" + offsetY +
                        ", mMode=" + mode +
                        ", mActiveRegion=" + activeRegion +
                        '}';
            }

            /**
             * With SOURCE retention the compiler discards this annotation, so it never appears in
             * class files or through reflection.
             */
            @Retention(RetentionPolicy.SOURCE)
            public @interface SourceOnlyMarker {}

            private PopupLocation(int gravity, int offsetX, int offsetY, int mode,
                                    Rect activeRegion) {
                this.gravity = gravity;
                this.offsetX = offsetX;
                this.offsetY = offsetY;
                this.mode = mode;
                this.activeRegion = activeRegion;
            }

            public static class PopupLocationBuilder {
                /**
                 * Computed once when the builder class is initialised, from the system display
                 * metrics; for a 1080x2340 display it becomes Rect(0, 0, 1080, 2340), and it keeps
                 * that value even if the display size changes later.
                 */
                private static final Rect FULL_SCREEN_REGION;

                static {
                    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
                    FULL_SCREEN_REGION = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
                }

                /**
                 * Default used whenever the deprecated setGravity is not called.
                 */
                private int gravity = Gravity.END | Gravity.BOTTOM;

                private int offsetX;

                private int offsetY;

                private int mode;

                private Rect activeRegion;

                @Deprecated
                public PopupLocationBuilder setGravity(int gravity) {
                    this.gravity = gravity;
                    return this;
                }

                /**
                 * Shorthand for setOffsetWithMode with mode set to NO_OFFSET, so the two calls
                 * differ only in the mode they leave behind.
                 */
                public PopupLocationBuilder setOffset(
                        @IntRange(from = 0, to = Integer.MAX_VALUE) int offsetX,
                        @IntRange(from = 0, to = Integer.MAX_VALUE) int offsetY) {
                    return setOffsetWithMode(offsetX, offsetY, NO_OFFSET);
                }

                /**
                 * The IntRange annotations are lint hints only; nothing here checks the range, so
                 * negative offsets are stored as given.
                 */
                public PopupLocationBuilder setOffsetWithMode(
                        @IntRange(from = 0, to = Integer.MAX_VALUE) int offsetX,
                        @IntRange(from = 0, to = Integer.MAX_VALUE) int offsetY,
                        int mode) {
                    this.offsetX = offsetX;
                    this.offsetY = offsetY;
                    this.mode = mode;
                    return this;
                }

                public PopupLocationBuilder setActiveRegion(@NonNull Rect region) {
                    this.activeRegion = region;
                    return this;
                }

                /**
                 * Every location built this way shares the single static Rect, so mutating the
                 * result of getActiveRegion on one of them affects all the others.
                 */
                public PopupLocationBuilder useFullScreen() {
                    return setActiveRegion(FULL_SCREEN_REGION);
                }

                /**
                 * Call setActiveRegion or useFullScreen first; the check is a Java assert, which
                 * runs only when assertions are enabled.
                 */
                public PopupLocation build() {
                    assert activeRegion != null;
                    return new PopupLocation(
                            gravity,
                            offsetX,
                            offsetY,
                            mode,
                            activeRegion
                    );
                }
            }
        }
    }

    /**
     * Receives the provider itself once it is ready, as registered through registerListener.
     */
    interface ReadyCallback {
        void onReady(RecordServiceProvider serviceProvider);
    }

    /**
     * Four overloads of increasing detail; the nullable parameters may be omitted by passing null.
     */
    interface EventReporter {
        void report(int code);

        void report(int errorCode, String errorMsg);

        void report(int code, String msg, @Nullable String error);

        void report(int code, String msg, @Nullable String extra, @Nullable String contention);
    }

    /**
     * Subclasses supply the lifecycle methods; the shared callback field is the one piece of state
     * defined here.
     */
    abstract class RecordHandle {
        /**
         * Left null by the no-argument constructor, so getCallback can return null unless a
         * subclass assigns it.
         */
        protected RecordCallbacks.HandleCallback callback;

        public RecordHandle() {
        }

        public RecordHandle(RecordCallbacks.HandleCallback callback) {
            this.callback = callback;
        }

        public RecordCallbacks.HandleCallback getCallback() {
            return callback;
        }

        public abstract void start();

        public abstract boolean isRunning();

        public abstract void stop();

        public abstract boolean canResume();

        public abstract void pause();

        public abstract void resume();
    }

    /**
     * Result callbacks and state listeners are registered and removed in pairs; removing one that
     * was never added has no behaviour defined here.
     */
    interface RecordController {
        void start();

        void stop();

        boolean isActive();

        void pause();

        void addResultCallback(IntCallback callback);

        void removeResultCallback(IntCallback callback);

        void addListener(StateListener listener);

        void removeListener(StateListener listener);
    }

    interface StateListener {
        void onStart();

        void onStop();

        void onPause();

        void onResume();
    }

    /**
     * Adds no methods, so any implementation is also a plain StateListener.
     */
    interface ExtendedStateListener extends StateListener{}

    /**
     * Twenty int constants with the values 1 to 20, one per name.
     */
    interface RecordStatus {
        int STATUS_1 = 1;
        int STATUS_2 = 2;
        int STATUS_3 = 3;
        int STATUS_4 = 4;
        int STATUS_5 = 5;
        int STATUS_6 = 6;
        int STATUS_7 = 7;
        int STATUS_8 = 8;
        int STATUS_9 = 9;
        int STATUS_10 = 10;
        int STATUS_11 = 11;
        int STATUS_12 = 12;
        int STATUS_13 = 13;
        int STATUS_14 = 14;
        int STATUS_15 = 15;
        int STATUS_16 = 16;
        int STATUS_17 = 17;
        int STATUS_18 = 18;
        int STATUS_19 = 19;
        int STATUS_20 = 20;

        /**
         * Mixes String and int constants, and many share a value (LABEL_3, LABEL_9 and LABEL_10
         * are all "1"), so a value alone does not tell which label produced it; compare the String
         * ones with equals.
         */
        interface LabelCodes {
            String LABEL_1 = "5";
            String LABEL_2 = "6";
            String LABEL_3 = "1";
            int LABEL_4 = 1;
            int LABEL_5 = 2;
            int LABEL_6 = 3;
            String LABEL_7 = "4";
            String LABEL_8 = "2";
            String LABEL_9 = "1";
            String LABEL_10 = "1";
            String LABEL_11 = "2";
            String LABEL_12 = "1";
            String LABEL_13 = "2";
            String LABEL_14 = "2";
            String LABEL_15 = "2";
            String LABEL_16 = "0";
            String LABEL_17 = "0";
            String LABEL_18 = "6";
            String LABEL_19 = "1";
            String LABEL_20 = "2";
            String LABEL_21 = "1";
            String LABEL_22 = "8";
            String LABEL_23 = "2";
            String LABEL_24 = "2";
            String LABEL_25 = "5";
            String LABEL_26 = "1";
            String LABEL_27 = "1";
            String LABEL_28 = "11";
            String LABEL_29 = "6";
            String LABEL_30 = "1";
            String LABEL_31 = "9";
            String LABEL_32 = "3";
            String LABEL_33 = "10";
            String LABEL_34 = "4";
            String LABEL_35 = "1";
            String LABEL_36 = "3";
            String LABEL_37 = "3";
            String LABEL_38 = "3";
            String LABEL_39 = "3";
            String LABEL_40 = "7";
            String LABEL_41 = "3";
            int LABEL_42 = 1;
            String LABEL_43 = "0";
            String LABEL_44 = "5";
            String LABEL_45 = "0";
            String LABEL_46 = "0";
            String LABEL_47 = "4";
            String LABEL_48 = "0";
            String LABEL_49 = "1";
            String LABEL_50 = "1";
            String LABEL_51 = "1";
            int LABEL_52 = -1;
            String LABEL_53 = "0";
            String LABEL_54 = "4";
            String LABEL_55 = "7";
            String LABEL_56 = "4";
            int LABEL_57 = 4;
            int LABEL_58 = 0;
            int LABEL_59 = 1;
            int LABEL_60 = 2;
            int LABEL_61 = 3;
            int LABEL_62 = 4;
            int LABEL_63 = 5;
            int LABEL_64 = 6;
            int LABEL_65 = 7;
        }
    }

    /**
     * Durations are stored in seconds, the unit used by the JSON and the setters, and returned in
     * milliseconds by their getters; fields missing from the JSON keep Java defaults, 0 or null.
     */
    class AudioRecordConfig {
        /**
         * Multiplier from the configured seconds to the milliseconds the getters return.
         */
        public static final int MILLIS_PER_SECOND = 1000;
        /**
         * Values used by createDefault; they are passed as given, whatever their names suggest.
         */
        public static final int RETRY_5 = 5;
        private static final int RETRY_14 = 14;
        private static final int DAYS_5 = 5;
        public static final int DURATION_180 = 180;
        public static final int DURATION_600 = 600;
        public static final int DURATION_1800 = 1800;

        /**
         * Each SerializedName gives the JSON key Gson reads into the field below it.
         */
        @SerializedName("upload_url")
        private String mUploadUrl;

        @SerializedName("max_retry")
        private int mMaxUploadRetry;

        @SerializedName("max_save_day")
        private int mAudioExpiredDay;

        @SerializedName("auto_split_length")
        private int mAudioSegmentLen;

        @SerializedName("sensitive_words_upload_url")
        private String mSensitiveWordsUploadUrl;

        /**
         * Seconds; getGrantPermisTimeout multiplies by 1000.
         */
        @SerializedName("microphone_no_response_time")
        private int mGrantPermisTimeout;

        @SerializedName("prolonged_duration")
        private int mProlongedRecordTime;

        @SerializedName("prolonged_duration2")
        private int mProlongedRecordTime2;

        /**
         * Nested JSON object, null when the key is absent.
         */
        @SerializedName("microphone_block")
        private MicrophoneBlock mMicrophoneBlock;


        /**
         * Declares JsonParseException, but a parse failure is caught below and turns into a null
         * return instead.
         */
        public static AudioRecordConfig fromJson2(String jsonStr) throws NullPointerException, JsonParseException {
            // Throws IllegalStateException when called on the main looper's thread, so parsing
            // must run on a background thread.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw new IllegalStateException("Failed to create AudioRecordConfig instance, " +
                        "shouldn't be invoke in main-thread.");
            }
            // TextUtils.isEmpty is true for null and for "", and both end in NullPointerException
            // rather than a null result.
            if (TextUtils.isEmpty(jsonStr)) {
                throw new NullPointerException("Failed to create AudioRecordConfig instance," +
                        " because of empty jsonStr.");
            }

            AudioRecordConfig config;
            try {
                // The JSON literal null also makes Gson return null, so callers must check the
                // result even when no exception was raised.
                config = new Gson().fromJson(jsonStr, AudioRecordConfig.class);
            } catch (JsonParseException e) {
                Log.w(AudioRecordConfig.class.getSimpleName(), "Failed to parse AudioRecordConfig.", e);
                config = null;
            }
            return config;
        }

        /**
         * Gives segment length 5, expiry 14 and retry count 5, a grant timeout of 180 s (getter
         * 180000 ms) and a prolonged time of 600 s (getter 600000 ms); prolonged time 2 stays 0
         * and the microphone block stays null.
         */
        public static AudioRecordConfig createDefault() {
            AudioRecordConfig config = new AudioRecordConfig();
            config.setAudioSegmentLen(DAYS_5);
            config.setAudioExpiredDay(RETRY_14);
            config.setMaxUploadRetry(RETRY_5);
            config.setGrantPermisTimeout(DURATION_180);
            config.setProlongedRecordTime(DURATION_600);
            // Both URLs are explicitly null, so code reading them must handle a missing endpoint.
            config.setUploadUrl(null);
            config.setSensitiveWordsUploadUrl(null);
            return config;
        }

        /**
         * Implements Serializable on its own, apart from the enclosing config.
         */
        public static class MicrophoneBlock implements Serializable {
            @SerializedName("text")
            private String mText;

            @SerializedName("tts")
            private String mTts;

            @SerializedName("time_arr")
            private int[] mTimeArr;

            @SerializedName("flag")
            private int mFlag;

            public String getText() {
                return mText;
            }

            public void setText(String text) {
                mText = text;
            }

            public String getTts() {
                return mTts;
            }

            public void setTts(String tts) {
                mTts = tts;
            }

            /**
             * Returns the stored array itself, so a caller that changes its elements changes this
             * object.
             */
            public int[] getTimeArr() {
                return mTimeArr;
            }

            public void setTimeArr(int[] timeArr) {
                mTimeArr = timeArr;
            }

            public int getFlag() {
                return mFlag;
            }

            public void setFlag(int flag) {
                mFlag = flag;
            }

            @Override
            public String toString() {
                // Arrays.toString prints the elements, or "null" when the array is absent.
                return "MicrophoneBlock{" +
                        "mText=" + mText +
                        ", mTts=" + mTts +
                        ", mTitmeArr=" + Arrays.toString(mTimeArr) +
                        ", mFlag=" + mFlag +
                        '}';
            }
        }

        public String getUploadUrl() {
            return mUploadUrl;
        }

        public void setUploadUrl(String uploadUrl) {
            mUploadUrl = uploadUrl;
        }

        public int getMaxUploadRetry() {
            return mMaxUploadRetry;
        }

        public void setMaxUploadRetry(int maxUploadRetry) {
            mMaxUploadRetry = maxUploadRetry;
        }

        public int getAudioExpiredDay() {
            return mAudioExpiredDay;
        }

        public void setAudioExpiredDay(int audioExpiredDay) {
            mAudioExpiredDay = audioExpiredDay;
        }

        public int getAudioSegmentLen() {
            return mAudioSegmentLen;
        }

        public void setAudioSegmentLen(int audioSegmentLen) {
            mAudioSegmentLen = audioSegmentLen;
        }

        public String getSensitiveWordsUploadUrl() {
            return mSensitiveWordsUploadUrl;
        }

        public void setSensitiveWordsUploadUrl(String sensitiveWordsUploadUrl) {
            mSensitiveWordsUploadUrl = sensitiveWordsUploadUrl;
        }

        /**
         * A setter/getter round trip changes units: setGrantPermisTimeout(180) then this getter
         * returns 180000. Stored values above 2147483 overflow int when multiplied and come back
         * wrong.
         */
        public int getGrantPermisTimeout() {
            return mGrantPermisTimeout * MILLIS_PER_SECOND;
        }

        public void setGrantPermisTimeout(int grantPermisTimeout) {
            mGrantPermisTimeout = grantPermisTimeout;
        }

        /**
         * Same seconds-to-milliseconds conversion and overflow limit as getGrantPermisTimeout.
         */
        public int getProlongedRecordTime() {
            return mProlongedRecordTime * MILLIS_PER_SECOND;
        }

        public void setProlongedRecordTime(int prolongedRecordTime) {
            mProlongedRecordTime = prolongedRecordTime;
        }

        /**
         * Same conversion; it stays 0 unless JSON or the setter provides a value, since
         * createDefault does not set it.
         */
        public int getProlongedRecordTime2() {
            return mProlongedRecordTime2 * MILLIS_PER_SECOND;
        }

        public void setProlongedRecordTime2(int prolongedRecordTime2) {
            mProlongedRecordTime2 = prolongedRecordTime2;
        }

        public MicrophoneBlock getMicrophoneBlock() {
            return mMicrophoneBlock;
        }

        public void setMicrophoneBlock(MicrophoneBlock microphoneBlock) {
            mMicrophoneBlock = microphoneBlock;
        }

        /**
         * Prints the raw stored seconds, not the milliseconds the getters return.
         */
        @Override
        public String toString() {
            return "AudioRecordConfig{mUploadUrl='" + mUploadUrl + '\'' +
                    ", mMaxUploadRetry=" + mMaxUploadRetry +
                    ", mAudioExpiredDay=" + mAudioExpiredDay +
                    ", mAudioSegmentLen=" + mAudioSegmentLen +
                    ", mSensitiveWordsUploadUrl=" + mSensitiveWordsUploadUrl +
                    ", mGrantPermisTimeout=" + mGrantPermisTimeout +
                    ", mProlongedRecordTime=" + mProlongedRecordTime +
                    ", mMicrophoneBlock=" + mMicrophoneBlock +
                    '}';
        }
    }
}
