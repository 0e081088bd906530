/*
 * Wraps a RecordDataBuffer as an IVoiceDataSource, passing start, stop and frame reads straight
 * through to it.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.fortyfiveuvwku.IVoiceDataSource

class DefaultAudioSource private constructor() : IVoiceDataSource {

    private var voiceBuffer: RecordDataBuffer? = null

    override fun start() {
        voiceBuffer?.start()
    }

    override fun stop() {
        voiceBuffer?.stop()
    }

    override fun fetchPcm16kVoiceFrame(): ByteArray? {
        return voiceBuffer?.getFrame()
    }

    companion object {
        fun create(): DefaultAudioSource? {
            // Returns null when no buffer can be built, so every instance handed out has its
            // buffer set and the null-safe calls above reach it.
            RecordDataBuffer.create()?.let {
                return DefaultAudioSource().apply { voiceBuffer = it }
            }

            return null
        }
    }
}
