// Stand-in for the speech-recognition server's client: keeps each session's parameters and PCM; no engine, so a session ends with no text.
package com.xiaoju.didispeech.client

import android.content.Context
import java.io.ByteArrayOutputStream

class DriverSpeechServer private constructor(val context: Context) {

    interface RecognizeListener {
        fun onResult(sessionId: String?, text: String?)
        fun onError(sessionId: String?, code: Int)
    }

    private class Session(val id: String?, val params: Map<String, Any?>, val listener: RecognizeListener)

    private var session: Session? = null
    private val pcm = ByteArrayOutputStream()

    /** Opens a session; "recognize_time" (seconds of 16 kHz 16-bit audio) ends it once that much PCM came. */
    @Synchronized
    fun startRecognize(sessionId: String?, params: Map<String, Any?>, listener: RecognizeListener) {
        session = Session(sessionId, params, listener)
        pcm.reset()
    }

    fun sendPcmData(data: ByteArray, length: Int) {
        val ended: Session
        synchronized(this) {
            pcm.write(data, 0, length)
            val current = session ?: return
            val seconds = (current.params["recognize_time"] as? Number)?.toInt() ?: 0
            if (seconds <= 0 || pcm.size() < seconds * BYTES_PER_SECOND) return
            session = null
            ended = current
        }
        ended.listener.onResult(ended.id, null)
    }

    /** Drops the open session without a result. */
    @Synchronized
    fun cancelRecognize() {
        session = null
    }

    /** The PCM received since the last session was opened. */
    @Synchronized
    fun receivedPcm(): ByteArray = pcm.toByteArray()

    @Synchronized
    fun sessionId(): String? = session?.id

    companion object {
        private const val BYTES_PER_SECOND = 32000
        private var instance: DriverSpeechServer? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DriverSpeechServer =
            instance ?: DriverSpeechServer(context.applicationContext ?: context).also { instance = it }
    }
}
