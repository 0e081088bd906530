/*
 * Checks the push center while a driver is logged in: the link is up, sent messages carry the
 * current city, and incoming pushes are routed by message type to registered listeners. Each test
 * logs in first, then logs out and releases the center afterwards, because both the login state
 * and the center outlive a single test. Incoming data enters through the connection's deliver
 * calls as raw bytes or JSON.
 */
package com.didi.sdk.foundation.push.didi

import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.business.api.fortyfivehteiibf.CommonDiPushListener
import com.didi.sdk.business.api.fortyfivehteiibf.DmcDiPushListener
import com.didi.sdk.business.api.push.DiPushRegistry
import com.didi.sdk.business.api.push.model.DmcMessage
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.tpush.PushConnectionStandIn
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Wire
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiPushCenterTest {

    /**
     * The data type DMC messages are parsed into; only oid is read.
     */
    class Order(val oid: String? = null)

    /**
     * Open so that a test can override onReceived; it collects each message's oid, or null when
     * the message has no data.
     */
    open class DmcListener(private val type: Int) : DmcDiPushListener<Order> {
        val got = mutableListOf<String?>()
        override fun getTargetMsgTypes() = intArrayOf(type)
        override fun onReceived(dmcMsg: DmcMessage<Order>) {
            got.add(dmcMsg.data?.oid)
        }
    }

    @Before
    fun setUp() {
        LoginInfo.getInstance().login("u", "p", "tok", "d", "ticket")
    }

    @After
    fun tearDown() {
        LoginInfo.getInstance().logout()
        DiPushCenter.release()
    }

    @Test
    fun loginKeepsTheLinkUpAndMessagesGoOutWithTheCity() {
        assertTrue(DiPushCenter.isConnected())
        LocationInfo.getInstance().updateCity("5", "c")
        val seq = DiPushCenter.sendMessage(9, BinaryMsg.Builder().type(1).build())
        val sent = PushConnectionStandIn.sent.last()
        // The sequence number returned by sendMessage is the one the outgoing packet carries.
        assertEquals(seq.toLong(), sent.seqId)
        assertEquals(9, sent.type)
        // The city id set as the string 5 comes back as the number 5 inside the parsed BinaryMsg.
        assertEquals(5L, Wire().parseFrom(sent.bytes, BinaryMsg::class.java).city_id)

        LoginInfo.getInstance().logout()
        assertFalse(DiPushCenter.isConnected())
        // With the link down, delivering a message is refused and returns false.
        assertFalse(PushConnectionStandIn.deliverJson(1, "{}"))
    }

    @Test
    fun commonPushGoesToEveryListenerOfItsType() {
        val got = mutableListOf<String?>()
        fun listener(type: Int) = object : CommonDiPushListener {
            override fun getTargetMsgType() = type
            override fun onReceived(msg: String?) {
                got.add("$type:$msg")
            }
        }
        val listeners = listOf(listener(303), listener(303), listener(13))
        listeners.forEach { DiPushRegistry.getInstance().addListener(it) }
        PushConnectionStandIn.deliverAppPush(
            PushMessageType.kPushMessageTypeCommonMsgReq.value, CommonMsgReq(303, "{\"oid\":\"1\"}").toByteArray()
        )
        listeners.forEach { DiPushRegistry.getInstance().removeListener(it) }
        // Both 303 listeners get the raw JSON once each, and the 13 listener gets nothing.
        assertEquals(listOf("303:{\"oid\":\"1\"}", "303:{\"oid\":\"1\"}"), got)
    }

    @Test
    fun dmcPushGoesToTheListenersOfItsTypeEvenWhenOneThrows() {
        val throwing = object : DmcListener(7) {
            override fun onReceived(dmcMsg: DmcMessage<Order>) = throw IllegalStateException("bad")
        }
        val seven = DmcListener(7)
        val eight = DmcListener(8)
        listOf(throwing, seven, eight).forEach { DiPushCenter.addCallback(it) }
        PushConnectionStandIn.deliverJson(
            PushMessageType.kPushMessageTypeUnifyReq.value, "{\"msg_type\":7,\"data\":{\"oid\":\"o1\"}}"
        )
        listOf(throwing, seven, eight).forEach { DiPushCenter.removeCallback(it) }
        // The throwing listener does not stop the next type 7 listener from receiving, and type 8
        // gets nothing.
        assertEquals(listOf("o1"), seven.got)
        assertEquals(emptyList<String>(), eight.got)
    }
}
