/*
 * Collects 16 kHz PCM frames pushed by the shared audio recorder into a queue that a reader drains
 * one frame at a time. start registers this buffer as a consumer and stop unregisters it, and an
 * atomic flag turns repeat calls into no-ops. The queue is cleared on both, so no old audio
 * carries into a new session, and getFrame reads only while started.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.audiorecorder.AudioRecorderManager
import com.didi.sdk.audiorecorder.helper.recorder.Supporter
import com.didi.sdk.business.api.ApiLog
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class RecordDataBuffer private constructor() : Supporter.Pcm16kConsumer {

    /**
     * 语音数据缓存队列
     */
    private val cache = LinkedBlockingDeque<ByteArray>()

    private val startedFlag = AtomicBoolean(false)

    /**
     * Waits up to one second for the next frame and returns null on timeout, on interruption, or
     * when not started.
     */
    fun getFrame(): ByteArray? {
        if (startedFlag.get()) {
            return try {
                cache.poll(1000L, TimeUnit.MILLISECONDS)
            } catch (e: Exception) {
                null
            }
        } else {
            return null
        }
    }

    override fun setPcm16kProvider(pcm16kProvider: Supporter.Pcm16kProvider) {
        // 不处理
    }

    /**
     * The whole array is queued as one frame and length is not used.
     */
    override fun onPcm16kFeed(bytes: ByteArray, length: Int) {
        cache.add(bytes)
    }

    fun start() {
        if (startedFlag.get()) return
        cache.clear()
        ApiLog.getInstance().log(
            VoiceAssistantHelper.TAG,
            "DefaultAudioSource -> RecordDataBuffer start")
        startedFlag.set(true)
        AudioRecorderManager.getInstance().addPcm16kConsumer(this@RecordDataBuffer)
    }

    fun stop() {
        if (!startedFlag.get()) return
        ApiLog.getInstance().log(
            VoiceAssistantHelper.TAG,
            "DefaultAudioSource -> RecordDataBuffer stop")
        startedFlag.set(false)
        AudioRecorderManager.getInstance().removePcm16kConsumer(this@RecordDataBuffer)
        // Cleared after unregistering, so frames that arrived before removal are thrown away.
        cache.clear()
    }

    companion object {
        fun create(): RecordDataBuffer? {
            // No buffer is made when the recorder is unavailable, which makes
            // DefaultAudioSource.create return null as well.
            if (AudioRecorderManager.getInstance().isAvailable()) {
                return RecordDataBuffer()
            }

            return null
        }
    }

}
