/*
 * Sends SDK log text to a lazily created Logger tagged "DLS" and "NewLoc". forceLogBamai and
 * writeException forward only non-empty text, and writeException adds the stack trace.
 */
package com.didichuxing.bigdata.dp.locsdk.common.log

import android.text.TextUtils
import android.util.Log
import com.didi.sdk.logging.Logger
import com.didi.sdk.logging.LoggerFactory

object LogHelper {

    /**
     * The lazy block runs once, so if creation throws, the logger stays null and forced logs are
     * dropped without retry.
     */
    private val mLocSDKLogger: Logger? by lazy {
        try {
            LoggerFactory.getLogger("DLS", "NewLoc")
        }catch (e: Throwable){
            null
        }
    }

    fun logBamai(log: String?) {
        if (TextUtils.isEmpty(log)) return
    }


    fun forceLogBamai(log: String?) {
        if (TextUtils.isEmpty(log)) return
        mLocSDKLogger?.forceLog(log)
    }

    fun writeException(throwable: Throwable) {
        forceLogBamai("writeException ->" + Log.getStackTraceString(throwable))
    }

}
