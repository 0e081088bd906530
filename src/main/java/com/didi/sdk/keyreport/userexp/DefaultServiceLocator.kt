/*
 * Supplies the default UserEXPRepository, building a new one on every call around an RpcService
 * that RpcServiceFactory creates from the given context and a fixed base address.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.RpcServiceFactory
import com.didi.sdk.keyreport.tools.RpcService
import com.didi.sdk.keyreport.userexp.repository.UserEXPRepository

class DefaultServiceLocator: UserParticipationServiceLocator() {
    override fun getUserParticipationServiceLocator(context: Context): UserEXPRepository {
        return UserEXPRepository(RpcServiceFactory.getRpcService1(context, RpcService::class.java, "https://map-poi.example"))
    }
}
