/*
 * Checks NoParkEvent's builder and constants with plain JUnit. build() takes the builder's values
 * as they are at that moment. A later change to the builder leaves an event that was already built
 * untouched, but shows up in the next build. Object fields are shared with the builder rather than
 * copied, and fields that were never set keep their defaults.
 */
package com.didi.hawiinav.nopark

import com.didi.map.outer.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class NoParkEventTest {

    @Test
    fun builderCopiesItsValuesIntoEachEvent() {
        val start = LatLng(39.9, 116.3)
        val builder = NoParkEvent.NoParkEventBuilder()
            .setState(NoParkEvent.STATE_RUNNING).setFlashState(NoParkEvent.FLASH_BLINK)
            .setTopContent("top").setStartPos(start).setStartCoorIdx(4).setEndCoorIdx(9)
            .setDistance(120f).setProgress(0.5f).setEventId(11).setRouteId(22L).setLinkId(33L)
            .setForceUpdate(true)
        val event = builder.build()
        // Changed after the first build, so the earlier event must keep "top".
        builder.setTopContent("changed")

        assertEquals(NoParkEvent.STATE_RUNNING, event.state)
        assertEquals(NoParkEvent.FLASH_BLINK, event.flashState)
        assertEquals("top", event.topContent)
        // assertSame checks that this is the same LatLng object, not an equal copy.
        assertSame(start, event.startPos)
        assertEquals(4, event.startCoorIdx)
        assertEquals(9, event.endCoorIdx)
        assertEquals(120f, event.distance, 0f)
        assertEquals(0.5f, event.progress, 0f)
        assertEquals(11, event.eventId)
        assertEquals(22L, event.routeId)
        assertEquals(33L, event.linkId)
        assertTrue(event.isForceUpdate)
        // endPos was never set on the builder, so it stays null.
        assertNull(event.endPos)
        assertEquals("changed", builder.build().topContent)
    }

    @Test
    fun eachStateAndFlashConstantIsDistinct() {
        // A set drops duplicates, so a size of 6 (and 3 for the flash constants) means no two
        // constants share a value.
        val states = setOf(NoParkEvent.STATE_NONE, NoParkEvent.STATE_PENDING, NoParkEvent.STATE_RUNNING,
            NoParkEvent.STATE_ACTIVE, NoParkEvent.STATE_CLOSING, NoParkEvent.STATE_DONE)
        assertEquals(6, states.size)
        assertEquals(3, setOf(NoParkEvent.FLASH_NONE, NoParkEvent.FLASH_STEADY, NoParkEvent.FLASH_BLINK).size)
    }
}
