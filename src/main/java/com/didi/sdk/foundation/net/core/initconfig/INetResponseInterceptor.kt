/*
 * Hooks that post-process an RPC response, or a raw OkHttp response with its call, and return the
 * response to use.
 */
package com.didi.sdk.foundation.net.core.initconfig

import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import okhttp3.Call
import okhttp3.Response

interface INetResponseInterceptor {
    /**
     * 对返回的Rpc数据进行处理
     */
    fun interceptRpcResponse(response: HttpRpcResponse?): HttpRpcResponse?

    /**
     * 对返回的OkHttp数据进行处理
     */
    fun interceptOkHttpResponse(call: Call, response: Response?): Response?
}
