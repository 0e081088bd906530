/*
 * Checks that RpcServiceFactory turns annotated interfaces into HTTP calls against a
 * MockWebServer. Each call reports through Cb, whose latch is counted down by either onSuccess or
 * onFailure, so the test can wait up to five seconds and then inspect the recorded request. One
 * test sends a form body with a query string and parses the answer. The other sends a Gson JSON
 * body and gets an HTTP error.
 */
package com.didichuxing.foundation.rpc

import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.rpc.annotation.BodyParameter
import com.didichuxing.foundation.rpc.annotation.Path
import com.didichuxing.foundation.rpc.annotation.QueryParameter
import com.didichuxing.foundation.rpc.annotation.Serialization
import com.didichuxing.foundation.rpc.annotation.TargetThread
import com.didichuxing.foundation.rpc.annotation.ThreadType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RpcServiceFactoryTest {
    /**
     * Answer type that both services decode into from the response body.
     */
    class Bean(val name: String?)

    @Path("/api")
    interface FormService : RpcService {
        /**
         * The method path is appended to the interface path, giving /api/get after any base path.
         */
        @Path("/get")
        fun get(@BodyParameter("") body: Map<String, Any>, @QueryParameter("q") q: String,
                @TargetThread(ThreadType.WORKER) cb: RpcService.Callback<Bean>): Any?
    }

    @Path("/wallet")
    interface JsonService : RpcService {
        /**
         * Picks Gson for this method only, so the map body is sent as JSON instead of form fields.
         */
        @Path("/sign")
        @Serialization(GsonSerializer::class)
        fun sign(@BodyParameter("") body: Map<String, Any>,
                 @TargetThread(ThreadType.WORKER) cb: RpcService.Callback<Bean>): Any?
    }

    private val server = MockWebServer()

    /** The host setting points every base url at the local server. */
    @Before
    fun setUp() {
        server.start()
        System.setProperty("rpc.host", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("rpc.host")
        server.shutdown()
    }

    private class Cb : RpcService.Callback<Bean> {
        val latch = CountDownLatch(1)
        var value: Bean? = null
        var error: IOException? = null
        override fun onSuccess(value: Bean) { this.value = value; latch.countDown() }
        override fun onFailure(e: IOException) { error = e; latch.countDown() }
    }

    @Test
    fun formPostWithQueryAndTypedAnswer() {
        // Queued before the call, because MockWebServer answers requests in the order they were
        // enqueued.
        server.enqueue(MockResponse().setBody("{\"name\":\"n\"}"))
        val cb = Cb()
        RpcServiceFactory(RuntimeEnvironment.getApplication())
            .newRpcService(FormService::class.java, "https://form.example.invalid/base")
            .get(mapOf("a" to 1), "x", cb)
        // The callback is targeted at a worker thread, so the test blocks on the latch instead of
        // idling the looper. The timeout keeps a lost callback from hanging the run.
        cb.latch.await(5, TimeUnit.SECONDS)
        assertEquals("n", cb.value!!.name)
        val req = server.takeRequest()
        // The base URL's path /base stays in front of /api/get, POST is used, and q lands in the
        // query string, while the map is form-encoded as a=1.
        assertEquals("POST /base/api/get?q=x HTTP/1.1", req.requestLine)
        assertEquals("a=1", req.body.readUtf8())
    }

    @Test
    fun jsonBodyAndHttpErrorGoesToOnFailure() {
        // A 500 status goes to onFailure with the message "HTTP 500", and value stays null because
        // onSuccess never runs.
        server.enqueue(MockResponse().setResponseCode(500))
        val cb = Cb()
        RpcServiceFactory(RuntimeEnvironment.getApplication())
            .newRpcService(JsonService::class.java, "https://json.example.invalid")
            .sign(mapOf("k" to "v"), cb)
        cb.latch.await(5, TimeUnit.SECONDS)
        assertNull(cb.value)
        assertEquals("HTTP 500", cb.error!!.message)
        val req = server.takeRequest()
        // The base URL has no path, so the request path is just the interface path followed by the
        // method path.
        assertEquals("/wallet/sign", req.path)
        assertEquals("{\"k\":\"v\"}", req.body.readUtf8())
    }
}
