/*
 * Integer mode constants with the distinct values 0, 1 and 2.
 */
package com.didi.speech.res.consts

object SpeechResMode {
    const val MODE_LAUNCH = 1
    const val MODE_LAZY = 2
    const val MODE_DEFAULT = 0
}
