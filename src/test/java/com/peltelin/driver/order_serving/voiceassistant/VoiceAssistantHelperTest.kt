/*
 * Robolectric tests for VoiceAssistantHelper's audio source and recognition task, fed by a
 * shadowed AudioRecord that fills every read with the byte 7. setUp starts the shared
 * AudioRecorderManager singleton, so each test begins with frames already flowing. tearDown stops
 * it, re-inits it with AudioRecordContextImpl.bizId and 5, and clears the source, undoing the
 * unknown-business init one test makes. Callback events go into a blocking queue, so the test can
 * wait on them with a timeout.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.audiorecorder.AudioRecorderManager
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecordContextImpl
import com.peltelin.driver.order_serving.voiceassistant.fortyfiveuvwku.IAssistantRecognizeCallback
import com.xiaoju.didispeech.client.DriverSpeechServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
class VoiceAssistantHelperTest {

    private val recorder = AudioRecorderManager.getInstance()

    @Before
    fun setUp() {
        // the microphone hears a steady 7, in real time
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(10)
                data.fill(7, offset, offset + size)
                return size
            }
        })
        recorder.startRecord(0, "o1")
    }

    @After
    fun tearDown() {
        recorder.stopRecord()
        recorder.init(AudioRecordContextImpl.bizId, 5)
        ShadowAudioRecord.clearSource()
    }

    @Test
    fun sourceQueuesTheRecordersFramesOnlyWhileStarted() {
        val source = VoiceAssistantHelper.createAudioSource()!!
        // The recorder is already running, but before start() the source has queued nothing, so
        // fetch returns null; after stop() it is null again.
        assertNull(source.fetchPcm16kVoiceFrame())
        source.start()
        assertTrue(source.fetchPcm16kVoiceFrame()!!.all { it == 7.toByte() })
        source.stop()
        assertNull(source.fetchPcm16kVoiceFrame())

        // Re-initialising the recorder for a business id it doesn't know makes createAudioSource
        // return null instead of a source.
        recorder.stopRecord()
        recorder.init("no_such_business", 5)
        assertNull(VoiceAssistantHelper.createAudioSource())
    }

    @Test
    fun recognitionStreamsToTheServerUntilItAnswers() {
        // The callback may run on any thread; the test polls this queue with timeouts rather than
        // assuming when it fires.
        val events = java.util.concurrent.LinkedBlockingQueue<String>()
        val task = VoiceAssistantHelper.createAssistantRecognizeTask(object : IAssistantRecognizeCallback {
            override fun onRecognizeResult(processId: String?, result: String?) { events += "result $processId $result" }
            override fun onRecognizeError(processId: String?, errorCode: Int) { events += "error $processId" }
            override fun onRecognizeCancel(processId: String?) { events += "cancel $processId" }
        })
        val server = DriverSpeechServer.getInstance(RuntimeEnvironment.getApplication())
        VoiceAssistantHelper.performStartAsr(task, 1L, "p1", 1, 1, 7, listOf("yes", null))
        // one second of audio ends the session; the server has no engine, so no text
        assertEquals("result p1 null", events.poll(10, java.util.concurrent.TimeUnit.SECONDS))
        // 32000 bytes is one second of 16-bit samples at 16000 per second (16000 × 2), the least
        // the one-second session can have sent.
        assertTrue(server.receivedPcm().size >= 32000)

        // The same task is reused with 60 in place of 1 for the fourth argument and no word list;
        // right after the call its session id is still open on the server.
        VoiceAssistantHelper.performStartAsr(task, 2L, "p2", 1, 60, 7, null)
        assertEquals("p2", server.sessionId())
        // Cancelling yields a cancel event for p2 and clears the server's session id;
        // performRelease comes only after the task is done with.
        VoiceAssistantHelper.performCancelTask(task, true)
        assertEquals("cancel p2", events.poll(1, java.util.concurrent.TimeUnit.SECONDS))
        assertNull(server.sessionId())
        VoiceAssistantHelper.performRelease(task)
    }
}
