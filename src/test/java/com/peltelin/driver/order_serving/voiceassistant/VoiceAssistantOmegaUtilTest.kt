/*
 * Checks that each voiceAssistantCardShow call tracks one hh_voice_assistant_card_sw event through
 * OmegaSDK, whose order_id attribute is null when no id is passed and the id otherwise.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VoiceAssistantOmegaUtilTest {
    @Test
    fun cardShowCarriesOrderIdOnlyWhenThere() {
        OmegaSDK.clearTrackedEvents()
        VoiceAssistantOmegaUtil.voiceAssistantCardShow(null)
        VoiceAssistantOmegaUtil.voiceAssistantCardShow("o1")
        val events = OmegaSDK.getTrackedEvents().filter { it.eventId == "hh_voice_assistant_card_sw" }
        assertEquals(listOf(null, "o1"), events.map { it.getAttr("order_id") })
    }
}
