/*
 * Builds the car-circle repository by asking RpcServiceFactory for an RpcServiceCarCircle client
 * for the given context on a fixed base address, then wrapping that client in
 * UserExpCarCircleRepository.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.RpcServiceFactory
import com.didi.sdk.keyreport.tools.RpcServiceCarCircle
import com.didi.sdk.keyreport.userexp.repository.UserExpCarCircleRepository

class CarCircleServiceLocator : UserExpCarCircleServiceLocator() {
    override fun getCarCircleServiceLocator(context: Context): UserExpCarCircleRepository {
        val rpcServiceCarCircle = RpcServiceFactory.getCarCircleRpcService(context,
                RpcServiceCarCircle::class.java,
                "https://lambda.example/")
        // Each call creates a new client and repository; nothing is cached here.
        return UserExpCarCircleRepository(rpcServiceCarCircle)
    }

}
