/*
 * Fires each click-tracking URL as an asynchronous GET and ignores the result.
 */
package com.didi.sdk.business.core.home.util

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Tells the ad click-tracking links of a tapped resource about the tap (one GET each). */
object HomeAdTrackHelper {
    /**
     * One client, built on first use, is shared by all track calls so they reuse its connection
     * pool and threads.
     */
    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun trackClick(clickTracks: List<String>?) {
        // A null list does nothing, and any entry HttpUrl cannot parse is skipped without
        // affecting the others.
        clickTracks?.forEach { url ->
            val httpUrl = HttpUrl.parse(url) ?: return@forEach
            client.newCall(Request.Builder().url(httpUrl).build()).enqueue(object : Callback {
                // Failures are dropped, with no retry or log.
                override fun onFailure(call: Call, e: IOException) {}

                override fun onResponse(call: Call, response: Response) {
                    // Closing the response releases its connection back to the pool.
                    response.close()
                }
            })
        }
    }
}
