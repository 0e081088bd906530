/*
 * Bridges the heat-map recommendation callback into a coroutine continuation: success resumes with
 * the response, and any failure resumes with an exception.
 */
package com.didi.sdk.business.core.statedetection.net

import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class HotMapRecommendCallback(private val continuation: Continuation<StateDetectHotMapRecommendResponse>) :
    NetRequestCallback<StateDetectHotMapRecommendResponse> {

    override fun onReceiveResponse(id: String?, result: StateDetectHotMapRecommendResponse?) {
        // A non-zero errno throws even when a response body arrived.
        if (result != null && result.errno == 0) {
            continuation.resume(result)
        } else {
            continuation.resumeWithException(Exception(result?.errmsg))
        }
    }

    /**
     * The error response may be null here, which gives an exception with no message.
     */
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        continuation.resumeWithException(Exception(response?.errmsg))
    }
}
