/*
 * Reads resource download settings from one remote config entry: a feature switch, a tracking
 * switch and a JSON list of download models. Each call reads the config again, so nothing is
 * cached between calls.
 */
package com.didi.speech.res.config

import android.text.TextUtils
import android.util.Log
import com.didi.speech.res.download.DownloadModel
import com.didi.speech.res.util.SpeechConfig
import com.didi.speech.res.util.SpeechJson
import com.didi.speech.res.util.SpeechLog
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object SpeechResConfig {

    private const val SPEECH_RES_CONFIG = "Android_detect_res_download"

    private const val KEY_RES_LIST = "resList"
    private const val KEY_ENABLE_TRACK = "resEnableTrack"

    fun allow(): Boolean {
        return SpeechConfig.getBoolean(SPEECH_RES_CONFIG)
    }

    fun enableTrack(): Boolean {
        // When the key is absent the value falls back to 1, so tracking stays on unless the config
        // sets another number. For example, 0 or 2 turns it off.
        val value: Int = (SpeechConfig.get(SPEECH_RES_CONFIG, KEY_ENABLE_TRACK, 1) as Number).toInt()
        return value == 1
    }

    val downloadResList: List<DownloadModel>
        get() {
            val json = SpeechConfig.get(
                SPEECH_RES_CONFIG,
                KEY_RES_LIST,
                SpeechResDefaultConfig.defaultResListConfig
            )
            val type = object : TypeToken<List<DownloadModel>>() {}.type
            // The fallback comes from SpeechResDefaultConfig, so whatever a caller has assigned
            // there is used when the key is absent.
            val resList = convertJSON<DownloadModel>(
                json,
                type
            )
            SpeechLog.info("download res list:$resList")
            return resList
        }

    private fun <T> convertJSON(json: String, type: Type): List<T> {
        // Empty input, a parse failure or a null parse result all give an empty list, so callers
        // never get null.
        if (TextUtils.isEmpty(json)) {
            return ArrayList()
        }
        var converted: List<T>? = null
        try {
            converted = SpeechJson.fromJson(json, type)
        } catch (t: Throwable) {
            SpeechLog.error("config json error:" + Log.getStackTraceString(t))
        }
        return converted ?: ArrayList()
    }
}
