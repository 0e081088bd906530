/*
 * Event name under which SpeechResTrack reports download status.
 */
package com.didi.speech.res.fortyfivehteiibf

object SpeechTrackEvents {
    const val TECH_SPEECH_RES_DOWNLOAD_STATUS = "tech_speech_res_download_status"
}
