/*
 * Static facade that forwards a request-environment URL lookup and text-to-speech play and cancel
 * calls to service singletons. The two play methods take the same arguments and make the same
 * playTts call, returning its Int result unchanged.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.api.TTService
import com.didi.sdk.business.api.TTServiceProvider

class SpiDepsApi {
    companion object {
        /**
         * Each lazy delegate calls getInstance only on first access and reuses that instance
         * afterwards.
         */
        private val reqEnvDelegate = lazy { RequestEnvService.getInstance() }
        private val ttsServiceDelegate = lazy { TTService.getInstance() }
        private val reqEnv: RequestEnvService by reqEnvDelegate
        private val ttsService: TTService by ttsServiceDelegate

        @JvmStatic
        fun getApiV1DriverUrl() = reqEnv.apiV1DriverUrl

        @JvmStatic
        fun playTtsFromDmc(
            voiceData: ByteArray, @TTServiceProvider.Priority priority: Int,
            listener: TTServiceProvider.Listener, msgId: String, extInfo: String?
        ): Int {
            return ttsService.playTts(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun playTtsFromTrip(
            voiceData: ByteArray, @TTServiceProvider.Priority priority: Int,
            listener: TTServiceProvider.Listener, msgId: String, extInfo: String?
        ): Int {
            return ttsService.playTts(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun cancelTtsTask(taskId: Int) {
            // Calls getInstance directly rather than the cached ttsService, so it doesn't start
            // the lazy initialization.
            TTService.getInstance().cancelTtsTask(taskId)
        }
    }
}
