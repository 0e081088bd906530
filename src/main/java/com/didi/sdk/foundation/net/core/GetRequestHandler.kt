/*
 * Builds a GET request with the params added to the url's query and starts it at once.
 */
package com.didi.sdk.foundation.net.core

import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * GET with the params in the query; enqueued with the callback, else executed in the background.
 */
open class GetRequestHandler : NetNewRequestHandler {
    override fun buildRequest(client: OkHttpClient, url: String, headers: Map<String, *>?,
                              params: Map<String, *>?, callback: Callback?): Request {
        // HttpUrl.get throws IllegalArgumentException on a malformed url. Params go after any
        // existing query, so "h/p?x=0" with {a=1} ends in "?x=0&a=1"; a null value becomes the
        // text "null".
        val urlBuilder = HttpUrl.get(url).newBuilder()
        params?.forEach { (k, v) -> urlBuilder.addQueryParameter(k, v.toString()) }
        val builder = Request.Builder().url(urlBuilder.build()).get()
        headers?.forEach { (k, v) -> builder.addHeader(k, v.toString()) }
        val request = builder.build()
        val call = client.newCall(request)
        if (callback != null) call.enqueue(callback) else com.didi.sdk.tools.utils.Schedulers.submit { call.execute().close() }
        return request
    }
}
