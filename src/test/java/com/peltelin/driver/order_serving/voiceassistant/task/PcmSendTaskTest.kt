/*
 * Tests that PcmSendTask sends frames to the DriverSpeechServer singleton only while
 * AudioRecorderManager is recording, and that onDestroyTask stops sending even if startSendData is
 * called again.
 */
package com.peltelin.driver.order_serving.voiceassistant.task

import com.didi.sdk.audiorecorder.AudioRecorderManager
import com.xiaoju.didispeech.client.DriverSpeechServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
class PcmSendTaskTest {

    private val recorder = AudioRecorderManager.getInstance()
    private val server = DriverSpeechServer.getInstance(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        recorder.stopRecord()
        ShadowAudioRecord.clearSource()
    }

    private fun sentSize() = server.receivedPcm().size

    @Test
    fun sendsTheRecordersFramesOnceItRecordsAndStopsForGoodOnDestroy() {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(10)
                data.fill(5, offset, offset + size)
                return size
            }
        })
        // receivedPcm keeps every byte sent earlier in the run, so all sizes are measured from
        // this baseline.
        val start = sentSize()
        val task = PcmSendTask()
        task.startSendData()
        // No bytes in 300 ms, while the shadow source could have given many 10 ms reads, shows the
        // task sends nothing until recording starts.
        Thread.sleep(300)
        assertEquals(start, sentSize()) // waits for the recorder

        recorder.startRecord(0, "o1")
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms until 16000 new bytes arrive or 5 s pass; the assert below tells which
        // happened.
        while (sentSize() - start < 16000 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val sent = server.receivedPcm()
        assertTrue(sent.size - start >= 16000)
        // Only bytes after the baseline are checked, and each must be the 5 the shadow source
        // writes.
        assertTrue(sent.copyOfRange(start, sent.size).all { it == 5.toByte() })

        task.onDestroyTask()
        // The 100 ms pause lets a send already under way finish before the count is frozen.
        Thread.sleep(100)
        val stopped = sentSize()
        task.startSendData()
        Thread.sleep(300)
        assertEquals(stopped, sentSize())
    }
}
