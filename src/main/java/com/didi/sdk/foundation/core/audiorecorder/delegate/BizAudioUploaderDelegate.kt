/*
 * Looks up the host uploader on every upload call, so an uploader that is missing or set later is
 * resolved per call.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers

/**
定义【录音上传】委托实现：交给宿主的上传器，没有上传器时按失败回调
 */
class BizAudioUploaderDelegate(
        private val acquireAudioUploader: () -> AudioRecordBizManagers.BizAudioUploader?
) {

    fun upload(filePath: String, params: Map<String, Any>, callback: AudioRecordBizManagers.BizAudioUploader.AudioUploadCallback) {
        val uploader = acquireAudioUploader()
        // onFailed runs synchronously on the caller's thread, before upload returns.
        if (uploader == null) {
            callback.onFailed()
            return
        }
        uploader.upload(filePath, params, callback)
    }
}
