/*
 * Exercises how CustomerServiceSupportImpl holds incoming messages while an audio recording is
 * active. When nothing is recording, messages are handled at once. While recording, only the
 * latest message is kept and HybridSpiDepsApi marks the session paused. A stop or pause of the
 * recording replays the kept message.
 */
package com.didi.sdk.foundation.hybrid.customer

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomerServiceSupportImplTest {

    @Test
    fun holdsLatestMessageWhileRecordingAndReplaysOnStopOrPause() {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val service = CustomerServiceSupportImpl(CustomerService.Params("https://cs.example"), act)
        service.onMessage(JSONObject().put("id", 0))
        assertEquals(1, service.handledMessages.size)

        service.audioRecordListener.onAudioRecordStart()
        service.onMessage(JSONObject().put("id", 1))
        service.onMessage(JSONObject().put("id", 2))
        // Messages 1 and 2 arrive mid-recording; 2 replaces 1 and neither is handled yet.
        assertEquals(1, service.handledMessages.size)
        assertTrue(HybridSpiDepsApi.isSessionPaused)

        service.audioRecordListener.onAudioRecordStop()
        // The second stop finds nothing held, so message 2 is replayed only once.
        service.audioRecordListener.onAudioRecordStop()
        service.audioRecordListener.onAudioRecordResume()
        assertEquals(listOf(0, 2), service.handledMessages.map { it.getInt("id") })
        // onResume clears the paused-session flag that the recording start set.
        service.onResume()
        assertFalse(HybridSpiDepsApi.isSessionPaused)

        service.onMessage(JSONObject().put("id", 3))
        // Message 3 is held because the recording resume after the stop counts as recording again;
        // the activity onResume does not change that.
        assertEquals(listOf(0, 2), service.handledMessages.map { it.getInt("id") })
        service.audioRecordListener.onAudioRecordPause()
        assertEquals(listOf(0, 2, 3), service.handledMessages.map { it.getInt("id") })
        service.onDestroy()
    }
}
