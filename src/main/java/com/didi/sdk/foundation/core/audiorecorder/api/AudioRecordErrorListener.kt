/*
 * Declares a single-method callback that receives an integer error code.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

interface AudioRecordErrorListener {

    fun onError(errCode: Int)

}
