/*
 * Resource type names, with checks that group them by their prefix.
 */
package com.didi.speech.res.consts

object SpeechResType {

    const val RES_ASSISTANT_WAKEUP = "assistant_wakeup"
    const val RES_TTS_MODEL_HTS = "tts_hts"
    const val RES_TTS_MODEL_NEW = "tts_new"
    const val RES_ASSISTANT_WORD = "assistant_word"
    private const val RES_TTS_MODEL_PREFIX = "tts"
    private const val RES_ASSISTANT_PREFIX = "assistant"

    /**
     * This is a case-sensitive prefix test: tts_hts and tts_new both match, while assistant_wakeup
     * does not.
     */
    fun isTTSRes(resType: String): Boolean {
        return resType.startsWith(RES_TTS_MODEL_PREFIX)
    }

    fun isAssistantRes(resType: String): Boolean {
        return resType.startsWith(RES_ASSISTANT_PREFIX)
    }
}
