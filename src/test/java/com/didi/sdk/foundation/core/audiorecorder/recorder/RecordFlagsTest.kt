/*
 * Checks that RecordFlags keeps recording, paused and stopped as separate bits in one value:
 * setting one bit keeps the others, clearing recording leaves paused set, and each is-check reads
 * only its own bit.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RecordFlagsTest {

    @Test
    fun setAndClearTouchOnlyTheirOwnBit() {
        val flags = RecordFlags()
        flags.setRecording()
        flags.setPaused()
        assertTrue(flags.isRecording())
        // With both bits set, the raw value equals the OR of the two constants.
        assertEquals(RecordFlags.flagRecording or RecordFlags.flagPaused, flags.flags)

        flags.clearRecording()
        assertFalse(flags.isRecording())
        assertTrue(flags.isPaused())
        // hasFlags is true when any bit of the mask is set
        assertTrue(flags.hasFlags(RecordFlags.flagPaused or RecordFlags.flagStopped))
        assertFalse(flags.isStopped())
    }
}
