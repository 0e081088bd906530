/*
 * Three interfaces whose methods match Android's WebChromeClient.FileChooserParams,
 * RenderProcessGoneDetail and SafeBrowsingResponse. Each interface also adds getOriginEntity,
 * which returns an untyped object.
 */
package com.didi.onehybrid.api.wrapper

import android.content.Intent
import android.net.Uri

interface IFileChooserParams {
    fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>?
    fun getMode(): Int
    fun getAcceptTypes(): Array<String?>?
    fun isCaptureEnabled(): Boolean
    fun getTitle(): CharSequence?
    fun getFilenameHint(): String?
    fun createIntent(): Intent?
    fun getOriginEntity(): Any?
}

interface IRenderProcessGoneDetail {
    fun didCrash(): Boolean
    fun rendererPriorityAtExit(): Int
    fun getOriginEntity(): Any?
}

interface ISafeBrowsingResponse {
    fun showInterstitial(allowReporting: Boolean)
    fun proceed(report: Boolean)
    fun backToSafety(report: Boolean)
    fun getOriginEntity(): Any?
}
