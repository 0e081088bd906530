// Push SDK stand-in: the SDK's log, written to logcat from the set level up.
package com.didi.sdk.push

import android.util.Log

object PushLog {
    @Volatile
    private var level = Log.INFO

    @JvmStatic
    fun setLevel(level: Int) {
        this.level = level
    }

    @JvmStatic
    fun log(priority: Int, tag: String, msg: String) {
        if (priority >= level) Log.println(priority, tag, msg)
    }
}
