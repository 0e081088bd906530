/*
 * Adapts the platform WebView file chooser parameters to IFileChooserParams, forwarding each query
 * to the wrapped object, which may be null. With a null origin, getters return null, the mode
 * falls back to -1 and capture to false.
 */
package com.didi.onehybrid.android.fortyfivedljns

import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient.FileChooserParams
import com.didi.onehybrid.api.wrapper.IFileChooserParams

class FileChooserParamsImpl(private val origin: FileChooserParams?)
    :
    IFileChooserParams {

    fun getOrigin(): FileChooserParams? {
        return origin
    }

    /**
     * Uses the static platform parser, so it works even when origin is null.
     */
    override fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>? {
        return FileChooserParams.parseResult(resultCode, data)
    }

    override fun getMode(): Int {
        return origin?.mode ?: -1
    }

    override fun getAcceptTypes(): Array<String?>? {
        return origin?.acceptTypes
    }

    override fun isCaptureEnabled(): Boolean {
        return origin?.isCaptureEnabled ?: false
    }

    override fun getTitle(): CharSequence? {
        return origin?.title
    }

    override fun getFilenameHint(): String? {
        return origin?.filenameHint
    }

    override fun createIntent(): Intent? {
        return origin?.createIntent()
    }

    override fun getOriginEntity(): Any? {
        return getOrigin()
    }
}
