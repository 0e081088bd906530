/*
 * Lets a page loaded in the hybrid WebView call native WeChat sharing and image saving, optionally
 * naming a JavaScript function to call back with the result. Each public bridge method routes to
 * one flow: it checks the current page URL, then parses the JSON parameters and hands them to
 * ShareModule or ImageModule in the background. The module reports back through a JsCallback built
 * by createCallback. That callback runs callJs, which formats a javascript: URL and evaluates it
 * on the container's WebView on the UI thread.
 */
package com.didi.sdk.foundation.hybrid.view

import android.os.Looper
import android.webkit.JavascriptInterface
import callback.JsCallback
import com.didi.onehybrid.FusionEngine
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi
import com.didi.sdk.foundation.hybrid.module.ImageModule
import com.didi.sdk.foundation.hybrid.module.ShareModule
import com.didi.sdk.tools.utils.Schedulers
import kotlin.jvm.JvmOverloads
import org.json.JSONObject

class JsCallHandler(private val hybridContainer: HybridContainer) {

    companion object {
        /**
         * Filled by callJs: method "cb" with args {"a":1} gives javascript:cb({"a":1});.
         */
        private const val CALLBACK_TO_JS = "javascript:%s(%s);"

        const val JsCallHandlerAlias = "kfDriverAndroidJSBridge"

        const val TEXT_ZOOM = 100

    }

    /**
     * 微信分享
     */
    @JavascriptInterface
    @JvmOverloads
    fun callWXShare(paramsJson: String?, callbackMethod: String? = null) {
        // All four share entry points delegate to shareWeChat, so share behaviour is changed there
        // alone.
        shareWeChat(paramsJson, callbackMethod)
    }

    /**
     * 微信分享
     */
    @JavascriptInterface
    @JvmOverloads
    fun weixin_appmsg(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }

    /**
     * 微信分享
     */
    @JavascriptInterface
    @JvmOverloads
    fun share_weixin_appmsg(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }

    /**
     * 微信分享
     */
    @JavascriptInterface
    @JvmOverloads
    fun shareWeixinAppmsg(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }

    /**
     * 微信分享
     */
    private fun shareWeChat(paramsJson: String?, callbackMethod: String?) {
        // The URL check is wrapped in runOnMainThread because it reads WebView.getUrl, which
        // Android expects on the UI thread.
        Schedulers.runOnMainThread {
            if (isUrlBlocked()) {
                HybridSpiDepsApi.log("JsCallHandler - shareWeChat cancelled.")
                return@runOnMainThread
            }
            Schedulers.runInBackground {
                // A null paramsJson does nothing, not even a callback; malformed JSON or a module
                // exception is only logged, and the page gets no reply.
                paramsJson?.let { paramsJson ->
                    try {
                        val shareModule = ShareModule(hybridContainer)
                        val jsonParams = JSONObject(paramsJson)
                        shareModule.shareToWechat(jsonParams, createCallback(callbackMethod))
                    } catch (e: Exception) {
                        HybridSpiDepsApi.log("JsCallHandler - shareWeChat failed. ${e.localizedMessage}")
                    }
                }
            }
        }
    }

    /**
     * Without a callback name the module gets null; a one-element result is unwrapped, so [x]
     * becomes cb(x) rather than cb([x]).
     */
    private fun createCallback(callbackMethod: String?): JsCallback? = if (callbackMethod == null) null else JsCallback {
        this.callJs(callbackMethod, if (it != null && it.size == 1) it[0] else it)
    }

    private fun callJs(method: String, intent: Any?) {
        val args = intent?.toString() ?: ""
        val js = String.format(CALLBACK_TO_JS, method, args)
        // Evaluating directly on the main thread avoids posting when callbacks already arrive
        // there.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            evaluate(js)
        } else {
            // If the activity is gone, the callback is silently dropped.
            hybridContainer.activity?.runOnUiThread { evaluate(js) }
        }
    }

    private fun evaluate(jsCmd: String) {
        hybridContainer.webView?.evaluateJavascript(jsCmd) {}
    }

    /**
     * Whether the page currently loaded is not allowed to use the bridge.
     */
    private fun isUrlBlocked(): Boolean {
        // When checks are skipped every page may use the bridge.
        if (HybridSpiDepsApi.isUrlCheckSkipped()) {
            return false
        }
        // A missing activity or URL counts as blocked.
        val activity = hybridContainer.activity ?: return true
        val url = hybridContainer.webView?.url ?: return true
        return !FusionEngine.getInstance().getUrlChecker()
            .isAllowed(activity, url)
    }

    @JavascriptInterface
    @JvmOverloads
    fun saveImage(paramsJson: String?, callbackMethod: String? = null) {
        // Same check-then-background flow as shareWeChat.
        Schedulers.runOnMainThread {
            if (isUrlBlocked()) {
                HybridSpiDepsApi.log("JsCallHandler - saveImage cancelled.")
                return@runOnMainThread
            }
            Schedulers.runInBackground {
                paramsJson?.let { paramsJson ->
                    try {
                        val imageModule = ImageModule(hybridContainer)
                        val jsonParams = JSONObject(paramsJson)
                        imageModule.saveImage(jsonParams, createCallback(callbackMethod))
                    } catch (e: Exception) {
                        HybridSpiDepsApi.log("JsCallHandler - saveImage failed. ${e.localizedMessage}")
                    }
                }
            }
        }
    }

}
