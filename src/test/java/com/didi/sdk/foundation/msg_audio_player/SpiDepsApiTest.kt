/*
 * Checks SpiDepsApi's voice queue: each play call returns a rising task id, and cancelling an id
 * fires the listener with that id.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.TTServiceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpiDepsApiTest {
    @Test
    fun playsVoiceCancelsByTaskIdAndAHigherPriorityStopsTheOnePlaying() {
        val finished = mutableListOf<Int>()
        val listener = TTServiceProvider.Listener { finished += it }
        val id = SpiDepsApi.playTtsFromDmc(ByteArray(3200), 1, listener, "m1", null)
        val id2 = SpiDepsApi.playTtsFromTrip(ByteArray(3200), 1, listener, "m2", null)
        assertTrue(id > 0 && id2 > id)
        SpiDepsApi.cancelTtsTask(id)
        assertEquals(listOf(id), finished)
        val urgent = SpiDepsApi.playTtsFromDmc(ByteArray(3200), 2, listener, "m3", null)
        // id2 was playing at priority 1, so the priority-2 urgent task ends it and its id is
        // reported.
        assertEquals(listOf(id, id2), finished)
        SpiDepsApi.cancelTtsTask(urgent)
    }
}
