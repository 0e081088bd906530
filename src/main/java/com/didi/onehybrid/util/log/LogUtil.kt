/*
 * Writes hybrid-layer log lines to Android's log at info level.
 */
package com.didi.onehybrid.util.log

import android.util.Log

object LogUtil {
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
