/*
 * Writes debug, info and error lines to the Android log under TAG.
 */
package com.draberio.bundle.manager.init.log

import android.util.Log
import com.draberio.bundle.manager.core.TAG

object Logger {
    fun log(msg: String) { Log.d(TAG, msg) }
    fun info(msg: String) { Log.i(TAG, msg) }
    fun error(msg: String) { Log.e(TAG, msg) }
}
