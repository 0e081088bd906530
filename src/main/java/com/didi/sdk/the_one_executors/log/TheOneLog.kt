/*
 * Writes error messages to the Android log under the package's TAG.
 */
package com.didi.sdk.the_one_executors.log

import android.util.Log
import com.didi.sdk.the_one_executors.TAG

object TheOneLog {
    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
