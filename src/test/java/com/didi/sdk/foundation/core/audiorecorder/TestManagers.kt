/*
 * A fake host for the audio record tests. Each manager appends what it was asked into a public
 * list, which tests assert on. config packs the view service, uploader and tracker into an
 * AudioRecordServiceConfig, with debuggable false, an activity supplier returning the given
 * activity, and null for every other manager.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService

/** Host managers for the tests: record what the service asks of them. */
class TestManagers {
    /**
     * Each tracked event id with its params, in call order.
     */
    val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    val uploads = mutableListOf<String>()
    /**
     * Each created dialog's content with its positive and negative actions, so a test can press a
     * button by running the action.
     */
    val dialogs = mutableListOf<Triple<String?, Runnable, Runnable>>()
    /**
     * A non-null answer is passed to onSuccess; setting null makes every later upload call
     * onFailed. The default has errno 0.
     */
    var uploadResult: BizAudioUploader.UploadResponse? = BizAudioUploader.UploadResponse(0, "ok", 0)

    val tracker = object : AudioRecordBizManagers.BizEventTracker {
        override fun trackEvent(eventId: String, params: Map<String, Any?>) {
            events += eventId to params
        }
    }

    val uploader = object : BizAudioUploader {
        override fun upload(filePath: String, params: Map<String, Any>, callback: BizAudioUploader.AudioUploadCallback) {
            uploads += filePath
            // The callback runs inline, before upload returns, so callers see the answer at once.
            uploadResult?.let { callback.onSuccess(it) } ?: callback.onFailed()
        }
    }

    val viewService = object : BizViewService {
        override fun createPermissionFloatCard(context: Context): BizViewService.BizPermissionFloatCardView? = null
        override fun createDialog(activity: FragmentActivity, title: String?, content: String?, positiveText: String?,
                                  positiveAction: Runnable, negativeText: String?, negativeAction: Runnable): BizViewService.BizDialog {
            dialogs += Triple(content, positiveAction, negativeAction)
            return object : BizViewService.BizDialog {
                override fun dismiss() {}
            }
        }
        override fun showToast(msg: String) {}
    }

    /**
     * With no activity given, the supplier returns null.
     */
    fun config(context: Context, activity: FragmentActivity? = null) = AudioRecordServiceConfig(
        context, false, { activity },
        AudioRecordBizManagers(null, null, null, null, viewService, uploader, tracker, null)
    )
}
