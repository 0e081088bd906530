/*
 * Bundles what the recording service receives from the host at init. The page is read through
 * activityProvider on every access, so each read may return a different page, or null.
 * AudioRecordBizManagers holds nullable host managers, each an interface the host implements. The
 * service calls them for account data, order and trip state, TTS events, dialogs and toasts,
 * uploads, tracking and logging, and it registers listeners on them to hear changes.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * What the host hands the recording service at init: the app context, the debug flag, the current
 * page and the business managers the service listens to and reports through.
 */
class AudioRecordServiceConfig(
    val context: Context,
    val isDebug: Boolean,
    private val activityProvider: () -> FragmentActivity?,
    val bizManagers: AudioRecordBizManagers?
) {

    /**
     * Null whenever the provider returns null, so callers must check every read.
     */
    val activity: FragmentActivity?
        get() = activityProvider()

    /**
     * Every manager is nullable; BizAudioUploaderDelegate, for one, answers a missing uploader
     * with onFailed.
     */
    class AudioRecordBizManagers(
        val passportManager: BizPassportManager?,
        val onlineStateManager: BizOnlineStateManager?,
        val orderServingManager: BizOrderServingManager?,
        val ttsService: TtsService?,
        val bizViewService: BizViewService?,
        val audioUploader: BizAudioUploader?,
        val eventTracker: BizEventTracker?,
        val logger: BizLogger?
    ) {

        interface BizPassportManager {
            fun isLogin(): Boolean
            fun phone(): String
            fun token(): String
            fun userId(): String
            fun cityId(): String
            /**
             * Each register and unregister pair takes the same listener object, so a caller keeps
             * the listener it registered in order to remove it later.
             */
            fun registerLoginStateChangedListener(listener: LoginStateChangedListener)
            fun unregisterLoginStateChangedListener(listener: LoginStateChangedListener)

            interface LoginStateChangedListener {
                fun onLoginStateChanged(isLogin: Boolean)
            }
        }

        interface BizOnlineStateManager {
            fun isOnline(): Boolean
            fun registerOnlineStateChangedListener(listener: OnlineStateChangedListener)
            fun unregisterOnlineStateChangedListener(listener: OnlineStateChangedListener)

            interface OnlineStateChangedListener {
                fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean)
            }
        }

        interface BizOrderServingManager {
            fun currentOrder(): BizOrder?
            fun registerTravelServingStateChangedListener(listener: TravelServingStateChangedListener)
            fun unregisterTravelServingStateChangedListener(listener: TravelServingStateChangedListener)
            fun registerOrderOrStateChangeListener(listener: OrderOrStateChangedListener)
            fun unregisterOrderOrStateChangeListener(listener: OrderOrStateChangedListener)

            interface BizOrder {
                fun orderId(): String
                val productId: Int
            }

            interface TravelServingStateChangedListener {
                fun onTravelBegin()
                /**
                 * order is nullable, so a trip end can be reported without an order.
                 */
                fun onTravelEnd(order: BizOrder?)
            }

            interface OrderOrStateChangedListener {
                fun onOrderOrStateChanged(order: BizOrder)
            }
        }

        interface TtsService {
            fun registerTtsListener(listener: TtsListener)
            fun unregisterTtsListener(listener: TtsListener)

            interface TtsListener {
                // taskId pairs this start with the onTtsStop for the same task. ttsData may be
                // null.
                fun onTtsStart(taskId: Int, ttsData: ByteArray?, len: Int)
                fun onTtsStop(taskId: Int)
            }
        }

        interface BizViewService {
            /**
             * Both factories return nullable values, so callers must handle a host that builds no
             * card or dialog.
             */
            fun createPermissionFloatCard(context: Context): BizPermissionFloatCardView?
            fun createDialog(
                activity: FragmentActivity,
                title: String?,
                content: String?,
                positiveText: String?,
                positiveAction: Runnable,
                negativeText: String?,
                negativeAction: Runnable
            ): BizDialog?
            fun showToast(msg: String)

            interface BizDialog {
                fun dismiss()
            }

            interface BizPermissionFloatCardView {
                fun view(): View
            }
        }

        interface BizAudioUploader {
            fun upload(filePath: String, params: Map<String, Any>, callback: AudioUploadCallback)

            interface AudioUploadCallback {
                fun onSuccess(response: UploadResponse)
                fun onFailed()
            }

            /**
             * onSuccess hands back the parsed answer with errno, errmsg and retry, while onFailed
             * carries no detail.
             */
            class UploadResponse(val errno: Int, val errmsg: String?, val retry: Int)
        }

        interface BizEventTracker {
            fun trackEvent(eventId: String, params: Map<String, Any?>)
        }

        interface BizLogger {
            fun info(msg: String)
            /**
             * The throwable is nullable, so an error can be logged from a message alone.
             */
            fun error(msg: String, throwable: Throwable?)
        }
    }
}
