/*
 * Voice source with start and stop; each fetched frame may be null.
 */
package com.peltelin.driver.order_serving.voiceassistant.fortyfiveuvwku

interface IVoiceDataSource {
    fun start()
    fun stop()
    fun fetchPcm16kVoiceFrame(): ByteArray?
}
