/*
 * Exercises the audio recording service through the service instance that ServiceLoader returns,
 * not a directly built object. The first test initialises it through AudioRecorderInitHelper with
 * a MockWebServer upload URL, records two slices, and checks the multipart upload and the answer
 * the upload listener gets for each slice. The second test checks that logging out through
 * LoginInfo stops a recording that is running.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.Manifest
import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didichuxing.foundation.spi.ServiceLoader
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AudioRecorderInitHelperTest {

    @Test
    fun recordedSliceIsPostedToTheUploadUrl() {
        val server = MockWebServer()
        // MockWebServer hands out queued responses in enqueue order to whichever upload arrives
        // first. One slice therefore gets errno 0 and the other gets errno 3 with retry 0, but
        // which slice gets which is not fixed.
        server.enqueue(MockResponse().setBody("{\"errno\":0,\"errmsg\":\"ok\"}"))
        server.enqueue(MockResponse().setBody("{\"errno\":3,\"errmsg\":\"full\",\"retry\":0}"))
        val app = RuntimeEnvironment.getApplication()
        // The permission is granted before init and before startRecord, so recording is not
        // refused under Robolectric.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        AudioRecorderInitHelper.init(app, AudioRecordConfig.createDefault().apply {
            uploadUrl = server.url("/audio/upload").toString()
            maxUploadRetry = 1
        })
        val service = ServiceLoader.load(AudioRecordServiceProvider::class.java).get()
        val answers = LinkedBlockingQueue<String>()
        service.registerRecordUploadListener(object : AudioRecordUploadListener {
            override fun onUploadSuccess(record: AudioRecordUploadListener.SimpleRecord) { answers += "ok:" + record.fileName }
            override fun onUploadFail(record: AudioRecordUploadListener.SimpleRecord, errNo: Int, throwable: Throwable?) { answers += "fail:$errNo" }
        })

        service.startRecord()
        service.sliceAudioFile()
        service.stopRecord()

        // takeRequest gives null after five seconds, and the !! turns a missing upload into a
        // failure. Only the first of the two uploads is inspected here.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/audio/upload", request.path)
        val body = request.body.readUtf8()
        assertTrue(body.contains("name=\"biz_id\"") && body.contains("kf_hh_mixing") && body.contains("filename=\"record_"))
        // the two slices go up side by side: one answer each, in either order
        val got = listOf(answers.poll(5, TimeUnit.SECONDS), answers.poll(5, TimeUnit.SECONDS)).sortedBy { it }
        // Sorting makes the check independent of arrival order: "fail:3" sorts before
        // "ok:record_…" because f comes before o.
        assertEquals("fail:3", got[0])
        assertTrue(got[1]!!.startsWith("ok:record_"))
        server.shutdown()
    }

    @Test
    fun logoutStopsTheRecording() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val service = ServiceLoader.load(AudioRecordServiceProvider::class.java).get()
        // This test does not call init; it only needs a logged-in user before it starts recording,
        // so that the logout on the next lines has something to stop.
        LoginInfo.getInstance().login("u", "p", "tok", "d", "t")
        service.startRecord()
        assertTrue(service.isRecording())
        LoginInfo.getInstance().logout()
        assertFalse(service.isRecording())
    }
}
