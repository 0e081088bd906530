/*
 * Streams 16 kHz PCM frames from a voice data source to the speech server on an IO coroutine.
 * startSendData launches one loop, which first waits in startDataSrc until the recorder is
 * recording and a source exists, then keeps fetching frames and forwarding them. Clearing the
 * source with stopDataSrc ends the loop, and onDestroyTask also cancels the scope.
 */
package com.peltelin.driver.order_serving.voiceassistant.task

import com.didi.sdk.audiorecorder.AudioRecorderManager
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.BusinessContextApi
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper
import com.peltelin.driver.order_serving.voiceassistant.fortyfiveuvwku.IVoiceDataSource
import com.xiaoju.didispeech.client.DriverSpeechServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

open class PcmSendTask {
    private var mVoiceDataSrc: IVoiceDataSource? = null
    private var retryCount = 0
    @Volatile
    private var mWaitingForSrc = false
    private val MAX_RETRY_COUNT = 100

    private val mCoroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    @Synchronized
    fun startSendData() {
        // Skips launching another loop while a data source is still held or a loop still waits for one.
        if (mVoiceDataSrc != null || mWaitingForSrc) {
            return
        }
        ApiLog.getLogger().info("VoiceAssistantHelper -> ", "PcmSendTask -> startSendData")
        mWaitingForSrc = true
        mCoroutineScope.launch {
            startDataSrc()
            mWaitingForSrc = false

            while (isActive && mVoiceDataSrc != null) {
                val pcmData: ByteArray? = mVoiceDataSrc?.fetchPcm16kVoiceFrame()
                if (pcmData != null) {
                    try {
                        DriverSpeechServer.getInstance(BusinessContextApi.getInstance().getContext())
                            .sendPcmData(pcmData, pcmData.size)
                    } catch (ex: Exception) {
                        // A failed send drops only that frame, and the loop moves on to the next
                        // one.
                        ex.printStackTrace()
                    }
                } else {
                    // No data: retry a limited number of times, then restart the data source
                    if (retryCount < MAX_RETRY_COUNT) {
                        // Only startDataSrc resets retryCount, so successful frames do not clear
                        // it, and the 101st null frame since the last restart restarts the source.
                        retryCount++
                    } else {
                        startDataSrc()
                    }
                }
            }
            // Runs whether the loop ended through cancellation or a cleared source, and stops any
            // source still held.
            stopDataSrc()
        }
    }

    private fun startDataSrc() {
        ApiLog.getLogger().info("VoiceAssistantHelper -> ", "PcmSendTask -> startDataSrc")
        stopDataSrc()
        // Wait until the recorder is ready before creating the data source
        while (mVoiceDataSrc == null && mCoroutineScope.isActive) {
            if (AudioRecorderManager.getInstance().isRecording()) {
                mVoiceDataSrc = VoiceAssistantHelper.createAudioSource()
            }
        }
        mVoiceDataSrc?.start()
        retryCount = 0
    }

    fun stopDataSrc() {
        ApiLog.getLogger().info("VoiceAssistantHelper -> ", "PcmSendTask -> stopDataSrc")
        mVoiceDataSrc?.stop()
        mVoiceDataSrc = null
    }

    fun onDestroyTask() {
        ApiLog.getLogger().info("VoiceAssistantHelper -> ", "PcmSendTask -> onDestroyTask")
        stopDataSrc()
        mCoroutineScope.cancel()
    }
}
