/*
 * Turns audio-recording service events into tracking calls. Each public method builds a parameter
 * map, with flags sent as 1 or 0, and passes it through track to whatever event tracker the
 * supplier returns at that moment. Both upload methods start from the parameters of uploadParams
 * and add their outcome, so setRecordConfig must have run first for max_retry to carry a value.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import android.content.Context
import com.didi.sdk.audiorecorder.model.RecordResult
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers

/**
定义【埋点】委托实现：录音服务的各类事件交给宿主的埋点器
 */
class BizEventTrackerDelegate(
        private val acquireEventTracker: () -> AudioRecordBizManagers.BizEventTracker?
) {

    /**
     * Event ids handed to the tracker; the two upload methods share EVENT_UPLOAD and differ only
     * by the result parameter.
     */
    companion object {
        const val EVENT_INIT = "tech_audio_record_init"
        const val EVENT_DIALOG_SW = "tech_audio_record_mic_dialog_sw"
        const val EVENT_DIALOG_CK = "tech_audio_record_mic_dialog_ck"
        const val EVENT_DIALOG_TIMEOUT = "tech_audio_record_mic_dialog_timeout"
        const val EVENT_LOGIN_STATE = "tech_audio_record_login_state"
        const val EVENT_MIC_PERMISSION = "tech_audio_record_mic_permission"
        const val EVENT_ONLINE_STATE = "tech_audio_record_online_state"
        const val EVENT_UPLOAD = "tech_audio_record_upload"
    }

    private var context: Context? = null
    /**
     * Read only by uploadParams; until setRecordConfig is called, max_retry is sent as null.
     */
    private var recordConfig: AudioRecordConfig? = null

    fun setContext(context: Context) {
        this.context = context
    }

    /**
     * Reports the package name of the context passed in here, not of the one kept by setContext.
     */
    fun init(context: Context) {
        track(EVENT_INIT, mapOf("package" to context.packageName))
    }

    fun setRecordConfig(recordConfig: AudioRecordConfig) {
        this.recordConfig = recordConfig
    }

    fun onDialogShown(scene: Int, shown: Boolean) {
        track(EVENT_DIALOG_SW, mapOf("scene" to scene, "shown" to if (shown) 1 else 0))
    }

    fun onSettingsDialogAction(scene: Int, goSettings: Boolean) {
        track(EVENT_DIALOG_CK, mapOf("scene" to scene, "action" to if (goSettings) 1 else 0))
    }

    fun onTimeout() {
        track(EVENT_DIALOG_TIMEOUT, emptyMap())
    }

    fun trackLoginState(isLogin: Boolean) {
        track(EVENT_LOGIN_STATE, mapOf("is_login" to if (isLogin) 1 else 0))
    }

    fun trackMicPermission(granted: Boolean) {
        track(EVENT_MIC_PERMISSION, mapOf("granted" to if (granted) 1 else 0))
    }

    fun trackOnlineState(isOnline: Boolean, triggeredBySetOnline: Boolean) {
        track(EVENT_ONLINE_STATE, mapOf("is_online" to if (isOnline) 1 else 0, "manual" to if (triggeredBySetOnline) 1 else 0))
    }

    fun trackUploadSuccess(result: RecordResult) {
        track(EVENT_UPLOAD, uploadParams(result) + ("result" to 1))
    }

    /**
     * With map + map the right-hand entries win on equal keys, so result 0, err_no and err_msg are
     * added to the base params; err_msg is null when no throwable is given.
     */
    fun trackUploadFail(result: RecordResult, errNo: Int, throwable: Throwable?) {
        track(EVENT_UPLOAD, uploadParams(result) + mapOf("result" to 0, "err_no" to errNo, "err_msg" to throwable?.message))
    }

    private fun uploadParams(result: RecordResult): Map<String, Any?> = mapOf(
            "file_name" to result.fileName(),
            "duration" to result.duration(),
            "order_id" to result.orderId(),
            "max_retry" to recordConfig?.maxUploadRetry
    )

    /**
     * The tracker is fetched on every event, so it may be supplied or replaced after construction;
     * while the supplier returns null the event is dropped without notice.
     */
    private fun track(eventId: String, params: Map<String, Any?>) {
        acquireEventTracker()?.trackEvent(eventId, params)
    }
}
