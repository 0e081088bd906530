/*
 * Tests AudioRecordContextImpl as loaded by SPI under its bizId. The hub is initialized with an
 * order manager whose currentOrder reads the mutable order field, and with the TestManagers
 * uploader. extraJson therefore follows both the controller's travel state and whatever order is
 * set at read time. The upload service adapts the host uploader: it forwards file paths and maps
 * the host's answer fields, or its failure, onto the recorder's callback.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder

import com.didi.sdk.audiorecorder.model.UploadResponse
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordHub
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordListenerDispatcher
import com.didi.sdk.foundation.core.audiorecorder.TestManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didichuxing.foundation.spi.ServiceLoader
import audiorecord.AudioRecordContext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import upload.UploadService

@RunWith(RobolectricTestRunner::class)
class AudioRecordContextImplTest {

    private val host = TestManagers()
    /**
     * Read on each currentOrder call, so assigning it changes what extraJson reports next.
     */
    private var order: BizOrder? = null

    init {
        AudioRecordHub.init({ RuntimeEnvironment.getApplication() }, { false }, BizLoggerDelegate { null },
            BizEventTrackerDelegate { null }, AudioRecordListenerDispatcher({ null }, { null }, { null }, { null }),
            AudioRecordConfig.createDefault(), BizPassportManagerDelegate { null }, BizOrderServingManagerDelegate {
                object : BizOrderServingManager {
                    /**
                     * Called whenever the context asks for the current order, returning the order
                     * field's value at that moment.
                     */
                    override fun currentOrder() = order
                    override fun registerTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) {}
                    override fun unregisterTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) {}
                    override fun registerOrderOrStateChangeListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {}
                    override fun unregisterOrderOrStateChangeListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {}
                }
            }, BizAudioUploaderDelegate { host.uploader })
    }

    /**
     * Initializers run in textual order, so the hub is already initialized by the init block above
     * when the context is loaded.
     */
    private val context = ServiceLoader.load(AudioRecordContext::class.java, AudioRecordContextImpl.bizId).get()

    @Test
    fun extraJsonCarriesSceneAndOrderProduct() {
        assertEquals(AudioRecordContextImpl.bizId, context.businessId)
        AudioRecordHub.recordController().onTravelEnd()
        // After travel ends, scene_flag is 1, and with no order the JSON holds only that key; an
        // exact string match also fixes the key set.
        assertEquals("{\"scene_flag\":1}", context.extraJson)

        AudioRecordHub.recordController().onTravelBegin()
        order = object : BizOrder {
            override fun orderId() = "o1"
            override val productId = 260
        }
        val json = JSONObject(context.extraJson)
        assertEquals(0, json.getInt("scene_flag"))
        // After travel begins the flag is 0, and the order's productId 260 appears as
        // base_product_id.
        assertEquals(260, json.getInt("base_product_id"))
        // The expected offset is rawOffset in milliseconds over 60000; for a UTC+8 default that is
        // 28,800,000 / 60000 = 480. rawOffset ignores daylight saving.
        assertEquals(java.util.TimeZone.getDefault().rawOffset / 60000, context.timeZoneOffsetMinutes)
    }

    @Test
    fun uploadGoesThroughTheHostUploaderAndMapsTheAnswer() {
        val answers = mutableListOf<Any>()
        val callback = object : UploadService.UploadCallback {
            override fun onSuccess(response: UploadResponse) { answers.add(listOf(response.errno, response.errmsg, response.retry)) }
            override fun onFailed() { answers.add("failed") }
        }
        // The host's errno 2, errmsg "busy" and retry 1 must arrive unchanged in the recorder's
        // UploadResponse.
        host.uploadResult = BizAudioUploader.UploadResponse(2, "busy", 1)
        context.uploadService.upload("/x.pcm", mapOf("k" to "v"), callback)
        // A null host answer makes the next upload report onFailed.
        host.uploadResult = null
        context.uploadService.upload("/y.pcm", emptyMap(), callback)

        assertEquals(listOf("/x.pcm", "/y.pcm"), host.uploads)
        assertEquals(listOf(listOf(2, "busy", 1), "failed"), answers)
        // Repeated reads return the same upload service instance.
        assertTrue(context.uploadService === context.uploadService)
        assertFalse(context.isOverseas)
    }
}
