/*
 * Delivers a unified JSON push with msg_type 991005 and checks that its receiver tracks exactly
 * one event with the order id and status. The same push with 991006 adds nothing. Tracked events
 * are cleared after login, so only these pushes count, and tearDown logs out and releases the push
 * center.
 */
package com.peltelin.driver.order_serving.push

import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.PushConnectionStandIn
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServingNoLocationDmcMsgReceiverTest {

    @After
    fun tearDown() {
        LoginInfo.getInstance().logout()
        DiPushCenter.release()
    }

    /**
     * Filters by this event id, so events tracked by other code do not count.
     */
    private fun events() = OmegaSDK.getTrackedEvents().filter { it.eventId == "hh_tech_serving_no_location_push_resp_ck" }

    @Test
    fun aNoLocationCommandIsTracked() {
        LoginInfo.getInstance().login("u", "p", "tok", "d", "ticket")
        OmegaSDK.clearTrackedEvents()
        val json = "{\"msg_type\":991005,\"data\":{\"oid\":\"o9\",\"orderStatus\":4}}"
        // the registered receivers are loaded in the background: deliver until they are there
        for (i in 0 until 40) {
            PushConnectionStandIn.deliverJson(PushMessageType.kPushMessageTypeUnifyReq.value, json)
            // Delivery stops at the first tracked event, so one handled push remains before the
            // other-type push is sent.
            if (events().isNotEmpty()) break
            Thread.sleep(50)
        }
        // a command of another type is not for it
        PushConnectionStandIn.deliverJson(PushMessageType.kPushMessageTypeUnifyReq.value, json.replace("991005", "991006"))
        assertEquals(1, events().size)
        assertEquals("o9", events()[0].getAttr("oid"))
        // The JSON orderStatus is tracked as the order_status attribute with the Int value 4.
        assertEquals(4, events()[0].getAttr("order_status"))
    }
}
