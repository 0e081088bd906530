/*
 * Builds a WeChat share payload from the page's parameters, with "desc" and "imgUrl" as fallback
 * keys for content and image and "session" as the default scene. It answers errno 0 only when the
 * container has an activity and the share call reports success; with no activity, && keeps share
 * from running.
 */
package com.didi.sdk.foundation.hybrid.module

import callback.JsCallback
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import org.json.JSONObject
import wxshare.WeChatShare

/** Shares an H5 page's content to WeChat (friends, or moments for "timeline"). */
class ShareModule(private val hybridContainer: HybridContainer) {

    fun shareToWechat(params: JSONObject, callback: JsCallback?) {
        val payload = WeChatShare.Payload(
            params.optString("scene", "session"),
            params.optString("title"),
            params.optString("content", params.optString("desc")),
            params.optString("url"),
            params.optString("image_url", params.optString("imgUrl")))
        val ok = hybridContainer.activity != null && WeChatShare.share(payload)
        callback?.onCallBack(arrayOf(JSONObject().put("errno", if (ok) 0 else 1)))
    }
}
