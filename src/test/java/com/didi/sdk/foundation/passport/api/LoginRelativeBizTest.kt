/*
 * Checks that LoginRelativeBiz's passport calls reach the expected endpoints with their arguments.
 * A MockWebServer set as net.base.url answers with three queued successes in call order. The call
 * helper turns each callback-style call into a returned response.
 */
package com.didi.sdk.foundation.passport.api

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.test.idleUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginRelativeBizTest {

    /**
     * Reified T lets each call infer its response type; null is returned when the error callback
     * fires, which makes the caller's !! fail.
     */
    private inline fun <reified T : BaseNetResponse> call(start: (NetRequestCallback<T>) -> Unit): T? {
        var got: T? = null
        var done = false
        start(object : NetRequestCallback<T> {
            override fun onReceiveResponse(id: String?, response: T) { got = response; done = true }
            override fun onReceiveError(id: String?, error: BaseNetResponse?) { done = true }
        })
        // Waits for either callback, since responses arrive asynchronously.
        idleUntil { done }
        return got
    }

    @Test
    fun loginCallsReachPassportApis() {
        val server = MockWebServer()
        repeat(3) { server.enqueue(MockResponse().setBody("""{"errno":0,"errmsg":"ok"}""")) }
        server.start()
        System.setProperty("net.base.url", server.url("/").toString())
        val biz = LoginRelativeBiz()

        assertEquals("ok", call { biz.doCheckIdCardStatus("tk", it) }!!.errmsg)
        val check = server.takeRequest()
        assertEquals("GET", check.method)
        // The token is sent in the query of a GET.
        assertTrue(check.path!!.startsWith("/dCheckIdCardStatus/index?") && check.path!!.contains("token=tk"))

        assertEquals(0, call { biz.doLoginByTicket("tic", "id1", it) }!!.errno)
        val login = server.takeRequest()
        assertEquals("GET", login.method)
        assertTrue(login.path!!.startsWith("/dLogin/index?") && login.path!!.contains("id_card_no=id1"))

        assertEquals(0, call { biz.dChangeTicket("c9", 2, it) }!!.errno)
        val change = server.takeRequest()
        assertTrue(change.path!!.startsWith("/dChangeTicket"))
        // Path and body are checked together, so the test holds whether the params go in the query
        // or in the body.
        assertTrue((change.path + change.body.readUtf8()).contains("sub_company_id=c9"))
        server.shutdown()
        System.clearProperty("net.base.url")
    }
}
