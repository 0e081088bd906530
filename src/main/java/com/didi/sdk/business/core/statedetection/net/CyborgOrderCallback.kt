/*
 * Adapts the network callback for the order-list request into a coroutine continuation, so a
 * suspended caller gets either the parsed response or an exception.
 */
package com.didi.sdk.business.core.statedetection.net

import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CyborgOrderCallback(private val continuation: Continuation<StateDetectSelectorOrderListResponse>) :
    NetRequestCallback<StateDetectSelectorOrderListResponse> {

    override fun onReceiveResponse(id: String?, result: StateDetectSelectorOrderListResponse?) {
        // Only errno 0 counts as success. A null result or any other errno throws, and the
        // exception message is null when the result itself is null.
        if (result != null && result.errno == 0) {
            continuation.resume(result)
        } else {
            continuation.resumeWithException(Exception(result?.errmsg))
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse) {
        continuation.resumeWithException(Exception(response.errmsg))
    }
}
