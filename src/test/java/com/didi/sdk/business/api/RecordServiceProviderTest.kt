/*
 * Tests the audio record config: parsing it from JSON, its defaults, and how the record service
 * hands back the configured instance. It also checks the full-screen popup location. fromJson2
 * refuses to run on the main thread, so parseOffMain calls it on a worker thread and rethrows on
 * the test thread whatever it threw.
 */
package com.didi.sdk.business.api

import android.content.res.Resources
import android.graphics.Rect
import android.view.Gravity
import com.didi.sdk.business.api.RecordServiceProvider.AudioRecordConfig
import com.didi.sdk.business.api.RecordServiceProvider.PopupPresenter.PopupLocation.PopupLocationBuilder
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class RecordServiceProviderTest {

    /**
     * runCatching captures either the parsed value or the exception on the worker. join makes the
     * result visible before it is read, and getOrThrow rethrows a captured exception so
     * assertThrows can observe it.
     */
    private fun parseOffMain(json: String): AudioRecordConfig? {
        var result: Result<AudioRecordConfig?>? = null
        thread { result = runCatching { AudioRecordConfig.fromJson2(json) } }.join()
        return result!!.getOrThrow()
    }

    @Test
    fun parsedConfigIsInMillisAndIsTheOneTheRecordServiceHandsOut() {
        val config = parseOffMain(
            """{"upload_url":"http://localhost/audio","microphone_no_response_time":180,"prolonged_duration":600,"max_save_day":3}"""
        )!!
        // Seconds in the JSON become milliseconds: 180 gives 180000 and 600 gives 600000.
        assertEquals(180000, config.grantPermisTimeout)
        assertEquals(600000, config.prolongedRecordTime)
        assertEquals("http://localhost/audio", config.uploadUrl)

        // the app hands its record config to the recorder; the record service (SPI) gives it back
        AudioRecorderInitHelper.init(RuntimeEnvironment.getApplication(), config)
        // The service must return the very instance given to init, not an equal copy.
        assertSame(config, RecordService.getInstance().audioRecordConfig)
    }

    @Test
    fun parsingRefusesTheMainThreadAndEmptyTextAndGivesNullForBadJson() {
        // On the test's main thread even valid JSON is refused with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { AudioRecordConfig.fromJson2("{}") }
        // Empty text throws NullPointerException, whereas malformed text returns null without
        // throwing.
        assertThrows(NullPointerException::class.java) { parseOffMain("") }
        assertNull(parseOffMain("not json{"))
    }

    @Test
    fun defaultsAndFullScreenPopupLocation() {
        // The defaults match the values parsed from 180 and 600 above.
        val config = AudioRecordConfig.createDefault()
        assertEquals(180000, config.grantPermisTimeout)
        assertEquals(600000, config.prolongedRecordTime)

        val location = PopupLocationBuilder().useFullScreen().build()
        val metrics = Resources.getSystem().displayMetrics
        // Full screen means the active region covers the whole system display from the origin,
        // with the popup anchored to the bottom end corner.
        assertEquals(Rect(0, 0, metrics.widthPixels, metrics.heightPixels), location.activeRegion)
        assertEquals(Gravity.END or Gravity.BOTTOM, location.gravity)
    }
}
