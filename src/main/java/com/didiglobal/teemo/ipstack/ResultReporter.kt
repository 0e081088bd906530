package com.didiglobal.teemo.ipstack

/** The latest IPv6-only detection result, for whoever reports it. */
internal object ResultReporter {
    @Volatile
    var result: Result = Result.EMPTY

    fun reset() {
        result = Result().finish()
    }
}
