/*
 * Wires the app's account, page, dialog, tracking, logging and upload services into the shared
 * audio-recording service. init registers a lifecycle tracker that keeps a weak reference to the
 * resumed FragmentActivity. The recording service reads that page through a lambda, and the toast
 * helper reads it too. The login, city, tracking and log adapters forward to the app's SDK
 * singletons. The uploader posts each file as a multipart form through OkHttp and turns the JSON
 * answer into an UploadResponse.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.CityManager
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * Sets the in-trip recording service up at app start: the app's account, page, dialogs, tracking,
 * log and an uploader that posts each slice to the config's upload_url.
 */
object AudioRecorderInitHelper {

    /**
     * Log tag shared by the info and error paths of the logger.
     */
    private const val TAG = "AudioRecorder"

    /**
     * Written by PageTracker and read by the service's page lambda and by showToast. It is a weak
     * reference so that a finished activity is not kept alive, and it is null while no
     * FragmentActivity is resumed.
     */
    private var currentPage: WeakReference<FragmentActivity>? = null

    /**
     * The record config comes with the app's settings; without one, slices wait for an upload_url.
     */
    @JvmStatic
    @JvmOverloads
    fun init(app: Application, recordConfig: AudioRecordConfig = AudioRecordConfig.createDefault()) {
        // Removing the tracker first means that calling init again still leaves exactly one
        // registration, so callbacks are not delivered twice.
        app.unregisterActivityLifecycleCallbacks(PageTracker)
        app.registerActivityLifecycleCallbacks(PageTracker)
        // The three nulls fill manager slots this app leaves empty; the argument order follows the
        // AudioRecordBizManagers constructor.
        val managers = AudioRecordBizManagers(
            Passport, null, null, null, ViewService, Uploader(recordConfig), Tracker, Logger
        )
        // Kotlin binds the infix "and" tighter than "!=", so this reads as (flags and
        // FLAG_DEBUGGABLE) != 0, which is true only when the manifest marks the app debuggable.
        val debuggable = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        // The page lambda reads currentPage at each call, so the service gets whatever page is
        // resumed at that moment, or null.
        AudioRecordService.instance.init(
            recordConfig, AudioRecordServiceConfig(app, debuggable, { currentPage?.get() }, managers)
        )
    }

    fun log(msg: String) {
        // Used for the service's info logs as well as for direct calls.
        ApiLog.getInstance().info(TAG, msg)
    }

    private object PageTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            // Other activity types are not stored; while one of them is in front the reference is
            // normally null, because the previous page's pause cleared it.
            if (activity is FragmentActivity) currentPage = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            // The identity check makes sure only the stored page clears the reference, so a pause
            // from some other activity cannot wipe a newer page.
            if (currentPage?.get() === activity) currentPage = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Missing login or city values are turned into empty strings, so the service never receives
     * null from these getters.
     */
    private object Passport : BizPassportManager {
        override fun isLogin() = LoginInfo.getInstance().isLogin
        override fun phone(): String = LoginInfo.getInstance().phone ?: ""
        override fun token(): String = LoginInfo.getInstance().token ?: ""
        override fun userId(): String = LoginInfo.getInstance().uid ?: ""
        override fun cityId(): String = CityManager.getInstance().cityId ?: ""
        /**
         * Maps each service listener to the LoginApi wrapper made for it, so unregistering can
         * hand LoginApi the same wrapper object.
         */
        private val loginListeners = ConcurrentHashMap<BizPassportManager.LoginStateChangedListener, LoginApi.LoginStateListener>()

        override fun registerLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
            // getOrPut reuses the existing wrapper when the same listener registers twice, instead
            // of creating a second one.
            LoginApi.addLoginStateListener(loginListeners.getOrPut(listener) { LoginApi.LoginStateListener(listener::onLoginStateChanged) })
        }

        override fun unregisterLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
            // The mapping is removed here and the stored wrapper is passed on to LoginApi.
            LoginApi.removeLoginStateListener(loginListeners.remove(listener))
        }
    }

    private object ViewService : BizViewService {
        /**
         * No permission float card is offered to the service.
         */
        override fun createPermissionFloatCard(context: Context): BizViewService.BizPermissionFloatCardView? = null

        override fun createDialog(
            activity: FragmentActivity, title: String?, content: String?, positiveText: String?,
            positiveAction: Runnable, negativeText: String?, negativeAction: Runnable
        ): BizViewService.BizDialog {
            // show() builds and displays the dialog in one step; each button runs the service's
            // action, and AlertDialog closes itself after a button click.
            val dialog = AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(positiveText) { _, _ -> positiveAction.run() }
                .setNegativeButton(negativeText) { _, _ -> negativeAction.run() }
                .show()
            // The wrapper lets the service close the dialog without depending on AlertDialog.
            return object : BizViewService.BizDialog {
                override fun dismiss() = dialog.dismiss()
            }
        }

        override fun showToast(msg: String) {
            // The toast is shown only while a FragmentActivity is resumed; otherwise the message
            // is dropped.
            currentPage?.get()?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
        }
    }

    private class Uploader(private val recordConfig: AudioRecordConfig) : BizAudioUploader {
        /**
         * The client is built on the first upload and then reused by every later upload through
         * this uploader.
         */
        private val client by lazy { OkHttpClient() }

        override fun upload(filePath: String, params: Map<String, Any>, callback: BizAudioUploader.AudioUploadCallback) {
            val url = recordConfig.uploadUrl
            // With no URL the upload fails at once, without touching the network.
            if (url.isNullOrEmpty()) {
                callback.onFailed()
                return
            }
            val file = File(filePath)
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                // Each param becomes a text field through toString; for example, 3 is sent as "3".
                params.forEach { (k, v) -> addFormDataPart(k, v.toString()) }
                // The file goes in a part named "file" under its own name. Its bytes are read when
                // OkHttp writes the body, not at this point.
                addFormDataPart("file", file.name, RequestBody.create(MediaType.parse("application/octet-stream"), file))
            }.build()
            // enqueue returns immediately; OkHttp delivers the callbacks on its own background
            // threads.
            client.newCall(Request.Builder().url(url).post(body).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = callback.onFailed()

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response. A non-2xx status yields null, which falls through
                    // to onFailed below.
                    val json = response.use { if (it.isSuccessful) it.body()?.string() else null }
                    // A body that is not a JSON object becomes null instead of throwing.
                    val answer = json?.let { runCatching { JSONObject(it) }.getOrNull() }
                    if (answer == null) {
                        callback.onFailed()
                    } else {
                        // Missing keys take their defaults, so {"errno":0} gives errno 0, errmsg
                        // "" and retry 0, while {} gives errno -1.
                        callback.onSuccess(BizAudioUploader.UploadResponse(
                            answer.optInt("errno", -1), answer.optString("errmsg"), answer.optInt("retry")))
                    }
                }
            })
        }
    }

    private object Tracker : AudioRecordBizManagers.BizEventTracker {
        override fun trackEvent(eventId: String, params: Map<String, Any?>) {
            OmegaTracker.getInstance().trackEvent(eventId, params)
        }
    }

    private object Logger : AudioRecordBizManagers.BizLogger {
        /**
         * Info logs go through log and therefore carry the shared tag.
         */
        override fun info(msg: String) = log(msg)

        override fun error(msg: String, throwable: Throwable?) {
            ApiLog.getInstance().error(TAG, msg, throwable)
        }
    }
}
