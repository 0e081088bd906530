/*
 * Reports a resource's type, version and download status to the tracker, but only when tracking is
 * enabled.
 */
package com.didi.speech.res.fortyfivehteiibf

import com.didi.speech.res.util.SpeechTracker
import com.didi.speech.res.config.SpeechResConfig

object SpeechResTrack {

    fun trackDownloadStatus(resType: String, version: Int, downloadStatus: Int) {
        // The switch is read from config on every call, so a config change takes effect on the
        // next report.
        if (SpeechResConfig.enableTrack()) {
            val map: MutableMap<String, Any> = HashMap()
            map["res_type"] = resType
            map["res_version"] = version
            map["download_status"] = downloadStatus
            SpeechTracker.track(SpeechTrackEvents.TECH_SPEECH_RES_DOWNLOAD_STATUS, map)
        }
    }
}
