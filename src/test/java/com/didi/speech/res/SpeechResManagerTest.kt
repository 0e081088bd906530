/*
 * Runs SpeechResManager end to end: the resource list comes from the Android_detect_res_download
 * toggle, files are served by a local MockWebServer, and each download reports its statuses as
 * OmegaSDK events, read back per type. A successful download writes a file named after its type
 * under filesDir/speech_res and records its version in SpeechResSP; a 404 or an md5 mismatch
 * reports failure and leaves neither file nor record. tearDown stops the server and clears the
 * toggles so later tests start empty.
 */
package com.didi.speech.res

import com.didi.speech.res.consts.SpeechResType
import com.didi.speech.res.store.SpeechResSP
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.peltelin.driver.test.idleUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SpeechResManagerTest {

    private val server = MockWebServer()
    /**
     * Download target folder; each file is named after its resource type.
     */
    private val dir = File(RuntimeEnvironment.getApplication().filesDir, "speech_res")

    // DriverApp's start has run SpeechResManager.init; the toggle lists the models, served here
    private fun serve(vararg models: String) {
        // The models are joined into a JSON array string, and tracked events are cleared so
        // statuses sees only this test's downloads.
        ApolloServer.put("Android_detect_res_download", true, mapOf("resList" to models.joinToString(",", "[", "]")))
        Apollo.refresh()
        OmegaSDK.clearTrackedEvents()
    }

    /**
     * Builds one JSON model entry with version 3 and a URL on the mock server.
     */
    private fun model(type: String, path: String, md5: String = "") =
        "{\"type\":\"$type\",\"version\":3,\"url\":\"${server.url(path)}\",\"md5\":\"$md5\"}"

    /**
     * Download statuses for one type in event order; the tests expect 0 first, then 1 on success
     * or 2 on failure.
     */
    private fun statuses(type: String) = OmegaSDK.getTrackedEvents()
        .filter { it.eventId == "tech_speech_res_download_status" && it.getAttr("res_type") == type }
        .map { it.getAttr("download_status") }

    @After
    fun tearDown() {
        server.shutdown()
        ApolloServer.clear()
        Apollo.refresh()
    }

    @Test
    fun missingResourceIsDownloadedCheckedAndRecorded() {
        server.enqueue(MockResponse().setBody("model"))
        // md5 of "model"
        serve(model(SpeechResType.RES_TTS_MODEL_NEW, "/tts", "20f35e630daf44dbfa4c3f68f5399d8c"))
        // The returned path is checked before the download finishes, so the statuses are polled
        // with idleUntil before the content is read.
        val tts = SpeechResManager.instance.loadTTSRes(SpeechResType.RES_TTS_MODEL_NEW)
        assertEquals(File(dir, "tts_new").path, tts.path)
        assertTrue(idleUntil { statuses("tts_new") == listOf(0, 1) })
        assertEquals("model", File(tts.path).readText())
        assertEquals(3, SpeechResSP.getInstance().getTTSRes("tts_new").version)

        // present file, or no download asked for: nothing is fetched
        SpeechResManager.instance.loadTTSRes(SpeechResType.RES_TTS_MODEL_NEW)
        SpeechResManager.instance.loadAssistantRes(SpeechResType.RES_ASSISTANT_WORD, false)
        // The sleep gives any extra download time to reach the server before the count is checked;
        // only the first download may have made a request.
        Thread.sleep(200)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun notFoundOrWrongMd5FailsWithoutRecord() {
        // Responses go out in request order: the tts_new request gets the 404, and the tts_hts
        // request gets a body that does not match the md5 0123.
        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setBody("model"))
        serve(model("tts_new", "/none"), model("tts_hts", "/tts", "0123"))
        SpeechResManager.instance.loadTTSRes(SpeechResType.RES_TTS_MODEL_NEW)
        assertTrue(idleUntil { statuses("tts_new") == listOf(0, 2) })
        SpeechResManager.instance.loadTTSRes(SpeechResType.RES_TTS_MODEL_HTS)
        assertTrue(idleUntil { statuses("tts_hts") == listOf(0, 2) })
        for (type in listOf("tts_new", "tts_hts")) {
            assertFalse(File(dir, type).exists())
            assertEquals(0, SpeechResSP.getInstance().getTTSRes(type).version)
        }
    }
}
