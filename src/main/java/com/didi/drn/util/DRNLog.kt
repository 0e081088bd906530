/*
 * Writes debug messages to logcat under the fixed DRN tag.
 */
package com.didi.drn.util

import android.util.Log

object DRNLog {
    fun log(msg: String) {
        Log.d("DRN", msg)
    }
}
