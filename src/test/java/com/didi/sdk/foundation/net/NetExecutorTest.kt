/*
 * Tests NetExecutor with both request descriptors, NetRequest and NetParam, against a
 * MockWebServer. Responses are parsed into the callback's type argument: a BaseNetResponse
 * subclass for JSON, or a String for the raw body. The base URL comes either from the net.base.url
 * system property or from the builder. Each test clears the property and shuts down the server it
 * started.
 */
package com.didi.sdk.foundation.net

import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.test.idleUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NetExecutorTest {
    /**
     * Typed payload that the JSON data field is mapped onto.
     */
    class Data(val name: String?)
    class DataResponse : BaseNetResponse() {
        var data: Data? = null
    }

    @Test
    fun getRequestOnDefaultHostParsesTypedAnswerOnMainThread() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("{\"errno\":0,\"data\":{\"name\":\"n\"}}"))
        server.start()
        // Default host used when the request names only a path.
        System.setProperty("net.base.url", server.url("/base/").toString())
        var result: DataResponse? = null
        // The null parameter is left out of the query, and the token is sent as a query parameter.
        val request = NetRequest.Builder().path("/dApi").setPost(false).addParam("a", 1)
            .addParam("none", null).token("t").build()
        NetExecutor.getInstance().execute(request, object : NetRequestCallbackAdapter<DataResponse>() {
            override fun onReceiveResponse(callbackId: String?, response: DataResponse?) {
                result = response
            }
        })
        assertEquals("/base/dApi?a=1&token=t", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // No thread type is set, so the callback is awaited by idling the main looper and not with
        // a latch.
        idleUntil(2500) { result != null }
        assertEquals("n", result!!.data!!.name)
        System.clearProperty("net.base.url")
        server.shutdown()
    }

    @Test
    fun netParamPostJsonAndStringAnswer() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("plain"))
        server.start()
        val latch = CountDownLatch(1)
        var body: String? = null
        // POST_JSON writes the extras as a JSON object body; WORKER delivers the callback off the
        // main thread, so a latch is used.
        val param = NetParam.Builder().baseUrl(server.url("/").toString()).apiName("cfg")
            .setRequestType(NetRequestType.POST_JSON).addExtra("v", "0.1").threadType(ThreadType.WORKER).build()
        NetExecutor.getInstance().execute(param, object : NetRequestCallback<String> {
            override fun onReceiveResponse(callbackId: String?, response: String?) {
                body = response; latch.countDown()
            }
            // Counts down on error too, so a failed call ends the wait and does not time out.
            override fun onReceiveError(callbackId: String?, response: BaseNetResponse?) = latch.countDown()
        })
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        assertEquals("plain", body)
        assertEquals("{\"v\":\"0.1\"}", server.takeRequest().body.readUtf8())
        server.shutdown()
    }

    @Test
    fun cancelledCallEndsInOnReceiveError() {
        val server = MockWebServer()
        // Headers are delayed two seconds so the call is still in flight when it is cancelled.
        server.enqueue(MockResponse().setBody("{}").setHeadersDelay(2, TimeUnit.SECONDS))
        server.start()
        val latch = CountDownLatch(1)
        var error: BaseNetResponse? = null
        val request = NetRequest.Builder().setBaseUrl(server.url("/").toString()).setApi("slow")
            .setThreadType(ThreadType.WORKER).build()
        val call = NetExecutor.getInstance().execute(request, object : NetRequestCallbackAdapter<BaseNetResponse>() {
            override fun onReceiveError(callbackId: String?, response: BaseNetResponse?) {
                error = response; latch.countDown()
            }
        })
        HttpRequestManager.getInstance().cancel(call)
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        // Cancellation is reported like a network failure, with ERRNO_NETWORK.
        assertEquals(NetExecutor.ERRNO_NETWORK, error!!.errno)
        server.shutdown()
    }
}
