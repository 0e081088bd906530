/*
 * Name of the root directory for speech resources, kept as a constant.
 */
package com.didi.speech.res.consts

object SpeechResFile {
    const val RES_ROOT_DIR = "speech_res"
}
