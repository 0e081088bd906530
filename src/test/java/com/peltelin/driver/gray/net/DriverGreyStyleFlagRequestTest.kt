/*
 * Checks that DriverGreyStyleFlagRequest calls onNeedApplyGreyStyle only when the server answers
 * is_gray_style true. A false value or an HTTP 500 both lead to onNoNeedApplyGreyStyle. The
 * NetServer rule supplies the MockWebServer that the request goes to.
 */
package com.peltelin.driver.gray.net

import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.peltelin.driver.test.NetServer
import com.peltelin.driver.test.idleUntil
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DriverGreyStyleFlagRequestTest {

    @get:Rule
    val net = NetServer()
    private val server = net.server

    /**
     * Each call queues one response, starts one request, and waits through idleUntil for either
     * callback. A null result would mean neither callback ran.
     */
    private fun ask(response: MockResponse): Boolean? {
        server.enqueue(response)
        var need: Boolean? = null
        DriverGreyStyleFlagRequest().request(object : GreyStyleFlagRequest.Callback {
            override fun onNeedApplyGreyStyle() { need = true }
            override fun onNoNeedApplyGreyStyle() { need = false }
        })
        idleUntil { need != null }
        return need
    }

    @Test
    fun greyOnlyWhenTheServerSaysTrue() {
        val yes = ask(MockResponse().setBody("{\"errno\":0,\"data\":{\"is_gray_style\":true}}"))
        val no = ask(MockResponse().setBody("{\"errno\":0,\"data\":{\"is_gray_style\":false}}"))
        val error = ask(MockResponse().setResponseCode(500))
        assertEquals(listOf(true, false, false), listOf(yes, no, error))
        // takeRequest returns the first of the three requests. The query string is cut off, so
        // only the path is compared.
        assertEquals("/getIndexGrayStyle", server.takeRequest().path?.substringBefore('?'))
    }
}
