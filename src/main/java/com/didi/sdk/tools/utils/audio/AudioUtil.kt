package com.didi.sdk.tools.utils.audio

import android.content.Context
import android.media.AudioManager

/**
 * Audio state: whether the app may play sound now.
 */
object AudioUtil {
    private fun manager(context: Context) = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** True during a phone or voice call. */
    @JvmStatic
    fun isAudioBlocked(context: Context): Boolean {
        val mode = manager(context).mode
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION
    }

    /** True when not blocked and the media volume is above zero. */
    @JvmStatic
    fun isAudioAvailable(context: Context): Boolean =
        !isAudioBlocked(context) && manager(context).getStreamVolume(AudioManager.STREAM_MUSIC) > 0
}
