/*
 * Sends a POST request whose body is the params serialized as multipart form data, and whose URL
 * also carries the same params as a query string, with any given headers added. buildRequest
 * builds the request, then hands it to Schedulers to enqueue with the callback or to execute and
 * close. It returns the request without waiting for the call. The one serializer supplies both the
 * boundary in the content type and the body bytes.
 */
package com.didi.sdk.foundation.net.core

import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.io.Streams
import multipart.MultipartSerializer
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.Util
import okio.BufferedSink
import java.net.URLEncoder

class PostNewFileRequestHandler : NetNewRequestHandler {
    /**
     * contentType reads the boundary from this instance and writeTo serializes through it, so both
     * calls use the same serializer.
     */
    val serializer = MultipartSerializer()

    /**
     * Starts with "?" if url has none, otherwise "&", then adds encoded key=value pairs; e.g.
     * "a?x=1" with {k: "v w"} gives "a?x=1&k=v+w". Null or empty params return url unchanged, and
     * a null value is written as "null".
     */
    private fun appendQuery(url: String, params: Map<String, *>?): String {
        var result = url
        params?.let {
            if (it.isNotEmpty()) {
                val builder = StringBuilder(result)
                builder.append(if (result.indexOf("?") == -1) "?" else "&")

                for ((key, value) in it) {
                    builder.append(URLEncoder.encode(key, "UTF-8"))
                    builder.append("=")
                    builder.append(URLEncoder.encode(value.toString(), "UTF-8"))
                    builder.append("&")
                }

                // 删除最后一个"&"
                builder.deleteCharAt(builder.length - 1)
                result = builder.toString()
            }
        }

        return result
    }

    private fun executeRequest(client: OkHttpClient, request: Request) {
        // Blocks until the response arrives, then closes it, so the response content is dropped.
        client.newCall(request).execute().close()
    }

    private fun enqueueRequest(client: OkHttpClient, request: Request, callback: Callback) {
        client.newCall(request).enqueue(callback)
    }

    fun buildBody(params: Map<String, *>): RequestBody {

        return object : RequestBody() {
            override fun contentType(): MediaType? {
                return MediaType.parse("multipart/form-data; boundary=${serializer.boundary()}")
            }

            override fun writeTo(sink: BufferedSink) {

                // Each writeTo serializes params again and copies the stream into the sink,
                // closing both streams even if the copy throws.
                serializer.serialize(params).run {
                    val out = sink.outputStream()
                    try {
                        Streams.copy(this, out)
                    } finally {
                        Util.closeQuietly(this)
                        Util.closeQuietly(out)
                    }
                }
            }
        }
    }

    override fun buildRequest(client: OkHttpClient, url: String,
                              headers: Map<String, *>?, params: Map<String, *>?,
                              callback: Callback?): Request {
        val builder = Request.Builder()
                .post(buildBody(params ?: HashMap<String, Any>()))

        headers?.let {
            for ((key, value) in it) {
                builder.addHeader(key, value.toString())
            }
        }

        builder.url(appendQuery(url, params))

        val request = builder.build()

        // Without a callback, or if scheduling the async call yields nothing, run the call synchronously on the scheduler
        if (callback == null || Schedulers.submit { enqueueRequest(client, request, callback) } == null) {
            Schedulers.submit { executeRequest(client, request) }
        }

        return request
    }
}
