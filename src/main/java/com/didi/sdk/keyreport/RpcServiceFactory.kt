/*
 * Creates RPC service proxies for the key-report code. Each getter builds a new foundation factory
 * on the given context and asks it for a clazz instance bound to url.
 */
package com.didi.sdk.keyreport

import android.content.Context
import com.didichuxing.foundation.rpc.RpcService

/** Builds the key-report RPC services over the foundation's RpcServiceFactory. */
object RpcServiceFactory {
    /**
     * The factory is named in full because this object's own name hides the foundation class
     * inside the package.
     */
    @JvmStatic
    fun <T : RpcService> getRpcService1(context: Context, clazz: Class<T>, url: String): T =
        com.didichuxing.foundation.rpc.RpcServiceFactory(context).newRpcService(clazz, url)

    /**
     * Passes its arguments unchanged to getRpcService1.
     */
    @JvmStatic
    fun <T : RpcService> getCommentRpcService(context: Context, clazz: Class<T>, url: String): T =
        getRpcService1(context, clazz, url)

    @JvmStatic
    fun <T : RpcService> getCarCircleRpcService(context: Context, clazz: Class<T>, url: String): T =
        getRpcService1(context, clazz, url)
}
