/*
 * Answers the recorder's questions about the host app by reading the providers and delegates held
 * in AudioRecordHub, plus the package manager, the default locale and the connectivity service.
 * Nothing is cached: each call reads the hub again, so the answers follow whatever
 * AudioRecordHub.init last set, and calls made before init get the hub's defaults. The nested
 * object groups the device and app facts that need the app context.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecordContextImpl
import java.io.File
import java.util.Locale

/**
 * The host facts the recorder SDK asks for (see AudioRecordContextImpl), read from what
 * [AudioRecordHub] was given at init.
 */
object AudioRecordBizHolder {

    val instance: AudioRecordBizHolder
        get() = this

    fun logger(): BizLoggerDelegate = AudioRecordHub.logger()

    fun getLogger(): BizLoggerDelegate = AudioRecordHub.logger()

    fun tracker(): BizEventTrackerDelegate = AudioRecordHub.tracker()

    fun getBusinessId(): String = AudioRecordContextImpl.bizId

    /**
     * Throws when the hub's context provider returns null, which is its default before init.
     */
    fun getAppContext(): Context = AudioRecordHub.context()!!

    fun isDebug(): Boolean = AudioRecordHub.isDebug()

    fun getPhone(): String = AudioRecordHub.passportManager().phone()

    fun getToken(): String = AudioRecordHub.passportManager().token()

    fun getUserId(): String = AudioRecordHub.passportManager().userId()

    /**
     * Empty when there is no context or the package lookup throws, because runCatching turns that
     * exception into null.
     */
    fun getVersion(): String = packageInfo()?.versionName ?: ""

    fun getUploader(): BizAudioUploaderDelegate = AudioRecordHub.uploader()

    fun isRecordScene(): Boolean = AudioRecordHub.recordController().flags.isScene()

    fun getCurrentOrder(): BizOrder? = AudioRecordHub.orderServingManager().currentOrder()

    fun getAudioRecordBizDependencies(): AudioRecordBizDependencies = AudioRecordBizDependencies

    @Suppress("DEPRECATION")
    private fun packageInfo() = AudioRecordHub.context()?.let {
        runCatching { it.packageManager.getPackageInfo(it.packageName, 0) }.getOrNull()
    }

    object AudioRecordBizDependencies {

        fun getCacheDir(): File = File(getAppContext().cacheDir, "audio_record")

        @Suppress("DEPRECATION")
        fun getAppVersionCode(): Int = packageInfo()?.let {
            // From API 28 the long version code is read and cut down to Int, and older systems use
            // the deprecated versionCode. The result is 0 when package info is missing.
            if (Build.VERSION.SDK_INT >= 28) it.longVersionCode.toInt() else it.versionCode
        } ?: 0

        fun getCountryCode(): String = Locale.getDefault().country

        @Suppress("DEPRECATION")
        fun getNetType(): Int {
            val cm = getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // Returns the active network's ConnectivityManager type constant, or -1 when there is
            // no service or no active network.
            return cm?.activeNetworkInfo?.type ?: -1
        }

        fun getServerTime(): Long = System.currentTimeMillis()

        fun getCityId(): String = AudioRecordHub.passportManager().cityId()
    }
}
