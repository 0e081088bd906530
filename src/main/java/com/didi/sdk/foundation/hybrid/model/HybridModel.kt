package com.didi.sdk.foundation.hybrid.model

import android.net.Uri

object HybridModel {
    /** The query parameters of a page URL, by name. */
    @JvmStatic
    fun buildParams(url: String?): Map<String, Any?> {
        val uri = Uri.parse(url ?: "")
        val params = LinkedHashMap<String, Any?>()
        for (name in uri.queryParameterNames) {
            params[name] = uri.getQueryParameter(name)
        }
        return params
    }
}
