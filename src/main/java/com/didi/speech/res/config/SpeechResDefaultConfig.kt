/*
 * Holds a replaceable fallback JSON list that SpeechResConfig's download list reads.
 */
package com.didi.speech.res.config

object SpeechResDefaultConfig {

    private const val DEFAULT_RES_LIST = ""
    var defaultResListConfig: String = DEFAULT_RES_LIST
}
