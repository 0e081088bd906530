/*
 * Checks that three service locators send their RPCs to the host set on RpcServiceFactory, here a
 * local MockWebServer that answers six queued bodies whose errno counts from 1 to 6. Each call
 * gets a Cb, which stores the callback result and lets the test wait until the reply has arrived.
 * The host is reset at the end so later tests do not send to the stopped server.
 */
package com.didi.sdk.keyreport.userexp

import com.peltelin.driver.test.idleUntil
import org.robolectric.RuntimeEnvironment
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didi.sdk.keyreport.userexp.entry.ExpGreatRequest
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentEntry
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentRequest
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.RpcServiceFactory
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ServiceLocatorsTest {

    /**
     * Callback that stores the value and marks completion; onFailure sets only done, so await
     * returns null after a failure and the caller's !! turns that into a NullPointerException
     * instead of a hang.
     */
    private class Cb<T> : RpcService.Callback<T> {
        var value: T? = null
        var done = false
        override fun onSuccess(value: T) { this.value = value; done = true }
        override fun onFailure(e: IOException) { done = true }
        fun await(): T? {
            idleUntil { done }
            return value
        }
    }

    @Test
    fun voteCommentAndCarCircleCallsReachTheirServers() {
        val server = MockWebServer()
        // MockWebServer answers in arrival order, so a call's errno shows its place in the
        // sequence: the vote gets 1, the comment list 2 and the config 3, because each is awaited
        // before the next is sent.
        for (i in 1..6) server.enqueue(MockResponse().setBody("""{"errno":$i}"""))
        server.start()
        RpcServiceFactory.setHost(server.url("/").toString())
        val ctx = RuntimeEnvironment.getApplication()

        val vote = Cb<EventVoteDetail>()
        UserParticipationServiceLocator.instance().getUserParticipationServiceLocator(ctx)
            .fetchEventVoteDetail(hashMapOf("event_id" to "e1"), vote)
        assertEquals(1, vote.await()!!.errno)
        // takeRequest yields the first recorded request, the vote call, whose query string must
        // carry event_id.
        assertEquals("e1", server.takeRequest().requestUrl!!.queryParameter("event_id"))

        val comments = UserExpCommentServiceLocator.instance().getCommentServiceLocator(ctx)
        val list = Cb<ExpCommentResult>()
        comments.fetchCommentList(hashMapOf("page" to 1), list)
        assertEquals(2, list.await()!!.errno)
        val config = Cb<ExpCommentConfig>()
        comments.fetchCommentConfig(hashMapOf(), config)
        assertEquals(3, config.await()!!.errno)

        val carCircle = UserExpCarCircleServiceLocator.instance().getCarCircleServiceLocator(ctx)
        // The three car-circle calls are sent without waiting between them, so replies 4, 5 and 6
        // may come back in any order and are compared after sorting.
        val results = listOf(Cb<ExpPostCommentEntry>(), Cb(), Cb())
        carCircle.postExpComment(ExpPostCommentRequest(), results[0])
        carCircle.addExpGreat(ExpGreatRequest(), results[1])
        carCircle.delExpGreat(ExpGreatRequest(), results[2])
        assertEquals(listOf(4, 5, 6), results.map { it.await()!!.errno }.sorted())
        // Requests 2 to 6 are taken in arrival order; exactly three of these five must be POSTs
        // under /carcircle/, so the two comment calls must go elsewhere.
        val paths = (2..6).map { server.takeRequest() }.map { it.method + " " + it.requestUrl!!.encodedPath() }
        assertEquals(3, paths.count { it.startsWith("POST /carcircle/") })
        server.shutdown()
        RpcServiceFactory.setHost("")
    }
}
