/*
 * Tests the dispatcher that fans recorder and business events out to registered listeners and
 * updates the record controller's flags. The fixture builds the dispatcher around a fake passport
 * whose login listeners are kept in loginListeners. It then initializes AudioRecordHub with that
 * dispatcher and the TestManagers tracker, so state is the hub controller's flags and host.events
 * holds the tracked events. Each listener appends to got, so the order of calls can be compared as
 * one list.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.audiorecorder.model.RecordResult
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AudioRecordListenerDispatcherTest {

    private val got = mutableListOf<Any>()
    private val host = TestManagers()
    /**
     * Keeping the registered listeners lets the tests fire login changes by hand and check that
     * doInit and deInit register and unregister.
     */
    private val loginListeners = mutableSetOf<BizPassportManager.LoginStateChangedListener>()
    private val passport = object : BizPassportManager {
        override fun isLogin() = true
        override fun phone() = ""
        override fun token() = ""
        override fun userId() = ""
        override fun cityId() = ""
        override fun registerLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) { loginListeners += listener }
        override fun unregisterLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) { loginListeners -= listener }
    }

    /**
     * JUnit makes a new instance per test, so AudioRecordHub is initialized again with this test's
     * dispatcher before every test.
     */
    private val dispatcher = AudioRecordListenerDispatcher({ passport }, { null }, { null }, { null }).also {
        AudioRecordHub.init({ RuntimeEnvironment.getApplication() }, { false }, BizLoggerDelegate { null },
            BizEventTrackerDelegate { host.tracker }, it, AudioRecordConfig.createDefault(),
            BizPassportManagerDelegate { passport }, BizOrderServingManagerDelegate { null }, BizAudioUploaderDelegate { null })
    }
    /**
     * Read after the hub init above, so it is the controller the dispatcher updates.
     */
    private val state = AudioRecordHub.recordController().flags

    @Test
    fun forwardsRecorderEventsAfterUpdatingTheController() {
        dispatcher.registerRecordStateListener(object : AudioRecordStateListener {
            // The recording flag is captured when the callback runs. "start:true" proves the
            // controller is marked recording before listeners hear of the start, and
            // "error:3:false" proves an error clears it first.
            override fun onAudioRecordStart() { got += "start:" + state.isRecording() }
            override fun onAudioRecordResume() {}
            override fun onAudioRecordPause() {}
            override fun onAudioRecordStop() { got += "stop" }
        })
        dispatcher.registerRecordErrorListener(object : AudioRecordErrorListener {
            override fun onError(errCode: Int) { got += "error:$errCode:" + state.isRecording() }
        })
        dispatcher.registerRecordDurationListener(object : AudioRecordDurationListener {
            override fun onDuration(duration: Int) { got += "tick:$duration" }
        })
        dispatcher.registerAudioUploadListener(object : AudioRecordUploadListener {
            override fun onUploadSuccess(record: AudioRecordUploadListener.SimpleRecord) { got += record }
            override fun onUploadFail(record: AudioRecordUploadListener.SimpleRecord, errNo: Int, throwable: Throwable?) { got += "fail:$errNo" }
        })

        dispatcher.onStart()
        dispatcher.onTimeTick(5)
        dispatcher.onError(3)
        // Both results become SimpleRecords. Given 1000 and 4000, the record built below carries
        // 3000, their difference, as its extra value.
        dispatcher.onSuccess(RecordResult("/a/b.pcm", "b.pcm", 1000, 4000, "o1", "{}"))
        dispatcher.onFail(RecordResult("/a/c.pcm", "c.pcm", 1000, 2000, null, null), 7, null)

        assertEquals(listOf("start:true", "tick:5", "error:3:false",
            AudioRecordUploadListener.SimpleRecord("/a/b.pcm", "b.pcm", 1000, 4000, 3000, "o1", "{}"), "fail:7"), got)
        // Each outcome is tracked as an upload event: result 1 for the success, then 0 for the
        // failure.
        assertEquals(listOf(1, 0), host.events.filter { it.first == "tech_audio_record_upload" }.map { it.second["result"] })
    }

    @Test
    fun businessEventsMoveTheRecordStateAndReachTheListeners() {
        dispatcher.doInit()
        // doInit registers the dispatcher itself with the passport; no other login listener exists
        // yet.
        assertEquals(setOf(dispatcher), loginListeners)
        dispatcher.registerLoginStateChangedListener(object : BizPassportManager.LoginStateChangedListener {
            override fun onLoginStateChanged(isLogin: Boolean) { got += "login:$isLogin" }
        })
        dispatcher.registerTtsListener(object : TtsService.TtsListener {
            override fun onTtsStart(taskId: Int, ttsData: ByteArray?, len: Int) { got += "tts:$taskId:$len" }
            override fun onTtsStop(taskId: Int) {}
        })

        // The passport calls back to the dispatcher, which forwards the change to the listener
        // registered above.
        loginListeners.first().onLoginStateChanged(true)
        // The first call locks the controller and the second unlocks it. The tracked is_online
        // values for these two calls are 0 and then 1.
        dispatcher.onOnlineStateChanged(false, true)
        assertTrue(state.isLocked())
        dispatcher.onOnlineStateChanged(true, false)
        assertFalse(state.isLocked())
        dispatcher.onTravelBegin()
        assertTrue(state.isScene())
        // A null argument is accepted and still clears the scene flag set by onTravelBegin.
        dispatcher.onTravelEnd(null)
        assertFalse(state.isScene())
        dispatcher.onTtsStart(9, null, 0)

        assertEquals(listOf("login:true", "tts:9:0"), got)
        assertEquals(listOf(0, 1), host.events.filter { it.first == "tech_audio_record_online_state" }.map { it.second["is_online"] })
        dispatcher.deInit()
        // deInit removes the dispatcher from the passport, so the set is empty again.
        assertTrue(loginListeners.isEmpty())
    }
}
