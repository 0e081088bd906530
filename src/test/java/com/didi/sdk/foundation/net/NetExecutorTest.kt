package com.didi.sdk.foundation.net

import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NetExecutorTest {
    class Data(val name: String?)
    class DataResponse : BaseNetResponse() {
        var data: Data? = null
    }

    @Test
    fun getRequestOnDefaultHostParsesTypedAnswerOnMainThread() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("{\"errno\":0,\"data\":{\"name\":\"n\"}}"))
        server.start()
        NetExecutor.setDefaultBaseUrl(server.url("/base/").toString())
        var result: DataResponse? = null
        val request = NetRequest.Builder().path("/dApi").setPost(false).addParam("a", 1)
            .addParam("none", null).token("t").build()
        NetExecutor.getInstance().execute(request, object : NetRequestCallbackAdapter<DataResponse>() {
            override fun onReceiveResponse(callbackId: String?, response: DataResponse?) {
                result = response
            }
        })
        assertEquals("/base/dApi?a=1&token=t", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        for (i in 0 until 50) {
            if (result != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("n", result!!.data!!.name)
        server.shutdown()
    }
}
