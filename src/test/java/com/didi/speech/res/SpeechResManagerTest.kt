package com.didi.speech.res

import com.didi.speech.res.consts.SpeechResType
import com.didi.speech.res.download.SpeechResDownloadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SpeechResManagerTest {

    @Test
    fun missingResourcesAreQueuedForDownload() {
        val context = RuntimeEnvironment.getApplication()
        // DriverApp's start has run init
        val downloads = SpeechResDownloadManager.getInstance()
        assertTrue(downloads.isStarted)

        val tts = SpeechResManager.instance.loadTTSRes(SpeechResType.RES_TTS_MODEL_NEW)
        assertEquals(File(File(context.filesDir, "speech_res"), "tts_new").path, tts.path)
        SpeechResManager.instance.loadAssistantRes(SpeechResType.RES_ASSISTANT_WORD, false)

        val wake = File(context.filesDir, "speech_res/assistant_wakeup")
        wake.parentFile!!.mkdirs()
        wake.writeText("model")
        SpeechResManager.instance.loadAssistantRes(SpeechResType.RES_ASSISTANT_WAKEUP)
        assertEquals(listOf("tts_new"), downloads.queued)
        assertTrue(SpeechResType.isTTSRes(SpeechResType.RES_TTS_MODEL_HTS))
        assertTrue(SpeechResType.isAssistantRes(SpeechResType.RES_ASSISTANT_WAKEUP))
    }
}
