/*
 * Covers BubbleTextManager's random picks from the content it was given, and EventFactory's
 * tracking, which is read back from OmegaSDK's recorded events. The manager is a singleton, so
 * each case first sets the contents or texts it reads.
 */
package com.didi.map.sdk.assistant

import com.didi.map.sdk.assistant.business.EventFactory
import com.didi.map.sdk.assistant.net.bubble.TextContent
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BubbleTextManagerTest {

    @Test
    fun picksAmongTheTextsItWasGiven() {
        val manager = BubbleTextManager.getInstance()
        // Null contents make the pick return null. A one-item list always yields that one item.
        manager.setTextContents(null)
        assertNull(manager.pickRandomContent())
        val only = TextContent()
        manager.setTextContents(listOf(only))
        assertSame(only, manager.pickRandomContent())

        // An unknown key gives EMPTY_TEXT, and an empty list still counts as having no texts.
        assertEquals(BubbleTextManager.EMPTY_TEXT, manager.pickRandomText("greet"))
        manager.putTexts("greet", emptyList())
        assertFalse(manager.hasTexts("greet"))
        manager.putTexts("greet", listOf("hi", "hello"))
        assertTrue(manager.hasTexts("greet"))
        assertTrue(manager.pickRandomText("greet") in listOf("hi", "hello"))
        // exampleQuery must be one of two fixed queries.
        assertTrue(manager.exampleQuery in listOf("搜索天安门", "导航到天安门"))
    }

    @Test
    fun eventFactoryTracksWhatWasPut() {
        // Clears recorded events first, so single() sees only the event tracked below.
        OmegaSDK.clearTrackedEvents()
        // A second put with the same key replaces the first, so "k" ends as 2.
        EventFactory.newEvent("e").put("k", 1).put("k", 2).track()
        val event = OmegaSDK.getTrackedEvents().single()
        assertEquals("e", event.eventId)
        assertEquals(2, event.getAttr("k"))
    }
}
