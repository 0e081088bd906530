/*
 * Writes debug lines to the Android log under the Teemo tag.
 */
package com.didiglobal.teemo.log

import android.util.Log

object Logger {
    fun log(msg: String) {
        Log.d("Teemo", msg)
    }
}
