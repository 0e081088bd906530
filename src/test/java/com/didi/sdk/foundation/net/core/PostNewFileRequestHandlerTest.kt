/*
 * Checks the request handlers' buildRequest, which both builds and sends an OkHttp request. The
 * multipart handler posts params as form parts, sends File values as file parts, and also appends
 * every param to the query string. The simple GET handler puts params in the query only.
 */
package com.didi.sdk.foundation.net.core

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PostNewFileRequestHandlerTest {
    @Test
    fun multipartPostWithParamsAlsoInQuery() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("{}"))
        server.start()
        val file = File.createTempFile("upload", ".txt").apply { writeText("hello") }
        val handler = PostNewFileRequestHandler()
        val latch = CountDownLatch(1)
        // buildRequest both returns the request and enqueues it with the callback, so the server
        // sees it without any other call.
        val request = handler.buildRequest(OkHttpClient(), server.url("/up?x=1").toString(),
            mapOf("H" to "h"), mapOf("name" to "n", "file" to file), object : Callback {
                override fun onFailure(call: Call, e: IOException) = latch.countDown()
                override fun onResponse(call: Call, response: Response) { response.close(); latch.countDown() }
            })
        // The boundary in the content type must match the one the handler's serializer writes.
        assertEquals("multipart/form-data; boundary=" + handler.serializer.boundary(),
            request.body()!!.contentType().toString())
        val recorded = server.takeRequest(5, TimeUnit.SECONDS)!!
        // In the query a File param appears as its URL-encoded path, after the existing x=1.
        assertEquals("/up?x=1&name=n&file=" + URLEncoder.encode(file.path, "UTF-8"), recorded.path)
        assertEquals("h", recorded.getHeader("H"))
        val body = recorded.body.readUtf8()
        // In the body the same File becomes a file part named after the param key, carrying the
        // file's name.
        assertTrue(body.contains("name=\"file\"; filename=\"" + file.name + "\""))
        assertTrue(body.contains("hello"))
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        server.shutdown()
    }

    @Test
    fun simpleGetPutsParamsInQuery() {
        val server = MockWebServer()
        server.enqueue(MockResponse())
        server.start()
        // Null headers and a null callback are accepted, and the request is still sent.
        SimpleGetRequestHandler().buildRequest(OkHttpClient(), server.url("/g").toString(), null, mapOf("a" to 1), null)
        assertEquals("/g?a=1", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        server.shutdown()
    }
}
