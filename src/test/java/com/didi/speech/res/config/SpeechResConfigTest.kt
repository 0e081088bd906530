/*
 * Checks SpeechResConfig and SpeechResTrack against the Android_detect_res_download toggle, set
 * through ApolloServer and reloaded with Apollo.refresh. allow follows whether the toggle is on,
 * downloadResList parses the resList JSON string, and the track helper sends download status
 * events unless resEnableTrack is 0. tearDown clears the toggles so each test starts with none.
 */
package com.didi.speech.res.config

import com.didi.speech.res.fortyfivehteiibf.SpeechResTrack
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpeechResConfigTest {

    private fun config(params: Map<String, Any>) {
        ApolloServer.put("Android_detect_res_download", true, params)
        Apollo.refresh()
    }

    @After
    fun tearDown() {
        ApolloServer.clear()
        Apollo.refresh()
    }

    @Test
    fun resourceListComesFromTheRemoteConfig() {
        // With no toggle set, downloads are not allowed and the list is empty.
        assertFalse(SpeechResConfig.allow())
        assertTrue(SpeechResConfig.downloadResList.isEmpty())
        config(mapOf("resList" to "[{\"type\":\"tts_new\",\"version\":3,\"url\":\"https://res.example/tts\"}]"))
        assertTrue(SpeechResConfig.allow())
        val list = SpeechResConfig.downloadResList
        assertEquals(1, list.size)
        assertEquals("tts_new", list[0].type)
        assertEquals(3, list[0].version)
        // A resList that is not valid JSON yields an empty list instead of an exception.
        config(mapOf("resList" to "not json"))
        assertTrue(SpeechResConfig.downloadResList.isEmpty())
    }

    @Test
    fun downloadStatusIsTrackedUnlessTrackingIsOff() {
        OmegaSDK.clearTrackedEvents()
        config(mapOf("resEnableTrack" to 1))
        // The arguments are type, version and status, sent as res_type, res_version and
        // download_status.
        SpeechResTrack.trackDownloadStatus("tts_new", 3, 1)
        val event = OmegaSDK.getTrackedEvents().single()
        assertEquals("tech_speech_res_download_status", event.eventId)
        assertEquals("tts_new", event.getAttr("res_type"))
        assertEquals(3, event.getAttr("res_version"))
        assertEquals(1, event.getAttr("download_status"))
        // With tracking off the second call adds nothing, so the count stays at 1.
        config(mapOf("resEnableTrack" to 0))
        SpeechResTrack.trackDownloadStatus("tts_new", 3, 2)
        assertEquals(1, OmegaSDK.getTrackedEvents().size)
    }
}
